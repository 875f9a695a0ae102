package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide's request options.
 */
public class ImageOptions extends BaseRequestOptions<ImageOptions> {
}
