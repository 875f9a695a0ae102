package unnamed;

/**
 * The server's answer to a posted report: {"status":...}.
 */
public class NumberResponse {
    private String status;

    /**
     * The server's text as sent. Nothing here checks its value.
     */
    public String getStatus() {
        return status;
    }
}
