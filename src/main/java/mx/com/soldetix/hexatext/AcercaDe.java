/*
 * Shows the about screen with its text in Roboto Light and an Up arrow that closes it.
 */
package mx.com.soldetix.hexatext;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AcercaDe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acerca_de);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView about = findViewById(R.id.tvAcerca);
        about.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the screen that opened this one; returning true marks Up as
        // handled.
        finish();
        return true;
    }

    /**
     * Back and Up both close with the fade that opened this screen.
     */
    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so that it applies to this close.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
