/*
 * Shows one note's decrypted text in an editable field, with its title and date, all read from the
 * extras set by ListadoDetalle.openDecryptedView. The menu can share the current text or save it.
 * Saving encrypts the text again with the forwarded key when the hex flag is set, then passes
 * title, content and id to GuardarDialog. A true result from the dialog closes the activity. Back
 * and home also close it with the right-side animation.
 */
package mx.com.soldetix.hexatext;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cifrado.Cifrador;

import utilidades.GuardarDialog;

public class VerDescifrado extends AppCompatActivity {

    private TextView dateView;
    private TextView titleView;
    private EditText contentView;
    /**
     * The forwarded key; it is read only when hexEncoded is true. It is null when the note was not
     * hex and no key was asked for.
     */
    private String key;
    private int itemId;
    private Typeface robotoLight;
    private Typeface robotoThin;
    private Typeface robotoRegular;

    /**
     * Forwarded flag that tells whether the stored note was hex, and so whether saving must
     * encrypt again.
     */
    private boolean hexEncoded;

    /**
     * Shares whatever is currently in the content field, including unsaved edits, as plain text
     * through a chooser.
     */
    private void shareText() {

        String title = getApplicationContext().getResources().getString(R.string.txt_compartir);

        String content = contentView.getText().toString();

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(share, title));

    }

    /**
     * Content is trimmed before display, so it must not be null. The trimmed text is also what a
     * later save or share reads.
     */
    private void fillFields(String content, String title, String date) {
        dateView.setText(date);
        titleView.setText(title);
        contentView.setText(content.trim());
    }

    private void applyFonts() {
        dateView.setTypeface(robotoThin);
        titleView.setTypeface(robotoRegular);
        contentView.setTypeface(robotoLight);
    }

    /**
     * Example: a hex note decrypted to some text and then edited is saved as encrypt(editedText,
     * key). A note that was not hex is saved exactly as typed. The title is read from the view, so
     * it matches what was displayed.
     */
    private void saveDecrypted() {
        Context context = getApplicationContext();
        FragmentManager fragmentManager = this.getFragmentManager();

        String title = titleView.getText().toString();

        String content = contentView.getText().toString();

        if (hexEncoded) {
            Cifrador cifrador = new Cifrador();
            content = cifrador.encrypt(content, key);
        }

        GuardarDialog dialog = new GuardarDialog();

        dialog.title = title;
        dialog.content = content;
        dialog.id = itemId;
        dialog.context = context;


        // Only a true result closes the screen. On false the user stays here with the edits
        // intact.
        dialog.listener = new GuardarDialog.OnSaveListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }
            }
        };


        dialog.show(fragmentManager, "tag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_descifrado);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        CoordinatorLayout rootLayout = findViewById(R.id.cly_ver_descifrado);

        // Elementos de la vista
        dateView = findViewById(R.id.tvFecha);
        titleView = findViewById(R.id.tvTitulo);
        contentView = findViewById(R.id.etContenido);

        // Datos que vienen desde ListadoDetalle
        Bundle bundle = getIntent().getExtras();
        // The extra keys must match those written in ListadoDetalle.openDecryptedView, and the
        // extras must be present.
        String title = bundle.getString("tituloDescifrado");
        String content = bundle.getString("contenidoDescifrado");
        String date = bundle.getString("fechaDescifrado");
        itemId = bundle.getInt("idElemento");

        key = bundle.getString("clave");
        hexEncoded = bundle.getBoolean("estaHexadecimalTexto");

        fillFields(content, title, date);

        // Tipos de letra
        robotoLight = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        robotoThin = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Thin.ttf");
        robotoRegular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");

        applyFonts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Infla el menu. Agrega elementos en la Appbar
        getMenuInflater().inflate(R.menu.menu_ver_descifrado, menu);
        return true;
    }

    /**
     * Only the first back press (repeat count 0) closes the screen with the animation; other keys
     * and repeats go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            // Se ejecuta la animación de cambio entre Activities
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Se manejan los clicks en el Action Bar
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                // Se ejecuta la animación de cambio entre Activities
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                return true;
            case R.id.menu_compartir:
                shareText();
                return true;
            case R.id.menu_guardar_descifrado:
                saveDecrypted();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
