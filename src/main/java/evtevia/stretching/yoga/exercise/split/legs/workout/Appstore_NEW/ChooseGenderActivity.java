/*
 * Lets the user pick one of two gender options, saves the choice and opens a different store
 * screen for each. Tapping an option shows its check image, hides the other one, recolors both
 * labels and copies the tapped label's text into selectedGender. Next saves that text under GENDER
 * and sets GENDER_CHOSEN. It opens AppstoreActivity when the text equals the female string
 * resource and MaleAppstoreActivity otherwise. If nothing has been chosen yet, it only shows a
 * toast.
 */
package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import evtevia.stretching.yoga.exercise.split.legs.workout.R;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.PrefKeys;

public class ChooseGenderActivity extends BaseActivity {
    public LinearLayout femaleButton, maleButton;
    public ImageView femaleSelected, maleSelected;
    public CardView nextButton;
    public TextView maleText, femaleText;
    /**
     * Holds the label's displayed text rather than a code, so routing works only if the female
     * label's text matches R.string.female exactly.
     */
    public String selectedGender;
    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gender);
        prefs = new AppPreferences(ChooseGenderActivity.this);
        femaleButton = findViewById(R.id.btn_female);
        maleButton = findViewById(R.id.btn_male);
        femaleSelected = findViewById(R.id.femalesele);
        maleSelected = findViewById(R.id.malesele);
        femaleText = findViewById(R.id.txt_female);
        maleText = findViewById(R.id.txt_male);
        nextButton = findViewById(R.id.btnnxt);
        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleSelected.setVisibility(View.VISIBLE);
                maleSelected.setVisibility(View.GONE);
                maleText.setTextColor(Color.BLACK);
                femaleText.setTextColor(getResources().getColor(R.color.tbtncolor));
                // String.valueOf turns the label's CharSequence into a plain String for the later
                // equals check.
                selectedGender = String.valueOf(femaleText.getText());
            }
        });
        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleSelected.setVisibility(View.VISIBLE);
                femaleSelected.setVisibility(View.GONE);
                maleText.setTextColor(getResources().getColor(R.color.tbtncolor));
                femaleText.setTextColor(Color.BLACK);
                selectedGender = String.valueOf(maleText.getText());

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null until one of the two options has been tapped.
                if (selectedGender != null) {
                    prefs.putString(PrefKeys.GENDER, selectedGender);
                    // Any text other than the female string, including the male label, leads to
                    // the male store.
                    if (selectedGender.equals(getResources().getString(R.string.female))) {
                        Intent intent = new Intent(ChooseGenderActivity.this, AppstoreActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_slide_in_left,
                                R.anim.anim_slide_out_left);
                        // Closing this screen means Back from the store does not return here.
                        finish();
                    } else {
                        Intent i = new Intent(ChooseGenderActivity.this, MaleAppstoreActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_slide_in_left,
                                R.anim.anim_slide_out_left);
                        finish();
                    }
                    // Still runs after finish(), because finish only schedules the close and the
                    // rest of the click handler completes.
                    prefs.putBoolean(PrefKeys.GENDER_CHOSEN, true);
                } else
                    Toast.makeText(ChooseGenderActivity.this, getResources().getString(R.string.select_gender), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
