/*
 * Opens one stored note whose id arrives in the "iid" extra and loads its title, content and date
 * through RegistroDao. If the stored text passes Validador.isHex, the content field is locked and
 * the floating button becomes a decrypt action: it reads the typed key, decrypts with Cifrador and
 * hands off to VerDescifrado. Otherwise the text is handed off at once and no key is asked for.
 * The hand-off passes title, plaintext, date, id, key and the hex flag as extras, then finishes
 * this activity. The menu shares the field text, and back or home close the screen with the
 * right-side animation.
 */
package mx.com.soldetix.hexatext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cifrado.Cifrador;

import utilidades.Notificador;
import utilidades.Validador;

import datos.Note;
import datos.RegistroDao;

public class ListadoDetalle extends AppCompatActivity {

    /**
     * Row id from the "iid" extra. It is used to load the note and is forwarded so that a later
     * save in the viewer targets the same record.
     */
    private int itemId;
    private String date;
    private String content;
    private String title;
    /**
     * Key captured from keyField at decrypt time and forwarded so the viewer can re-encrypt with
     * it. It stays null when the content is not hex and the key prompt is skipped.
     */
    private String key;

    private Toolbar toolbar;

    // Elementos de la vista
    private EditText keyField;
    private EditText contentField;
    private EditText backupField;

    private FloatingActionButton fab;

    // Tipos de letra
    private Typeface robotoLight;

    private Context context;
    /**
     * Set by isHexEncoded in onCreate and again in decryptContent. It is forwarded to
     * VerDescifrado, where it decides whether saving encrypts the text again.
     */
    private boolean hexEncoded;

    /**
     * The extra keys here must match the ones VerDescifrado.onCreate reads. Calling finish() drops
     * this screen from the back stack, so back from the viewer skips it.
     */
    private void openDecryptedView(String decrypted) {
        Intent intent = new Intent(ListadoDetalle.this, VerDescifrado.class);
        intent.putExtra("tituloDescifrado", title);
        intent.putExtra("contenidoDescifrado", decrypted);
        intent.putExtra("fechaDescifrado", date);
        intent.putExtra("idElemento", itemId);
        intent.putExtra("clave", key);
        intent.putExtra("estaHexadecimalTexto", hexEncoded);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        finish();
    }

    /**
     * The key is checked before the content, so an empty key is reported even when the content is
     * also empty. Each failing check moves focus to the field at fault. Only hex content is
     * decrypted; any other text only gets an informational message. Every branch ends by showing
     * its message on v.
     */
    private void decryptContent(View v) {
        String message = null;
        // This local shadows the content field and reads whatever is currently in the text field,
        // not the loaded record.
        String content = this.contentField.getText().toString();

        key = keyField.getText().toString();

        Validador validador = new Validador();
        boolean vacioKey = validador.isEmpty(key);
        boolean vacioContenido = validador.isEmpty(content);

        if (vacioKey) {
            message = getApplicationContext().getResources().getString(R.string.verifica_clave);
            keyField.requestFocus();
        } else {
            if (vacioContenido) {
                message = getApplicationContext().getResources().getString(R.string.verifica_contenido);
                contentField.requestFocus();
            } else {
                hexEncoded = validador.isHex(content);
                if (hexEncoded) {
                    Cifrador cifrador = new Cifrador();
                    String decrypted = cifrador.decrypt(content, key);
                    v.clearFocus();
                    // Hides the soft keyboard tied to the button's window before the screen
                    // switches.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    message = getApplicationContext().getResources().getString(R.string.final_descifrado);
                    openDecryptedView(decrypted);
                } else {
                    message = getApplicationContext().getResources().getString(R.string.inf_textDesifrado);
                }

            }
        }

        Notificador notificador = new Notificador();
        notificador.show(v, message);
    }

    /**
     * Sends the text as plain text through a chooser titled with the translated share label. It
     * reads backupField when that is set and contentField otherwise.
     */
    private void shareContent() {
        String title = getApplicationContext().getResources().getString(R.string.txt_compartir);
        String content = backupField != null ? backupField.getText().toString() : contentField.getText().toString();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(share, title));
    }

    /**
     * Every result of getNoteById overwrites the fields, so with several rows the last one wins.
     * With none, title, content and date stay null and the field keeps its layout text. The
     * context field must be assigned before this runs.
     */
    private void loadRecord() {
        RegistroDao registroDao = new RegistroDao(context);

        for (Note note : registroDao.getNoteById(itemId)) {
            title = note.getTitle();
            content = note.getContent();
            date = note.getDate();
            contentField.setText(content);
        }
    }

    /**
     * Swaps the button icon to the decrypt action and disables the content field so the ciphertext
     * can't be edited while it is still locked.
     */
    private void showLockedContent() {
        fab.setImageResource(R.drawable.ic_descifrado);
        contentField.setEnabled(false);
    }

    private void applyTypefaces() {
        keyField.setTypeface(robotoLight);
        contentField.setTypeface(robotoLight);
    }


    /**
     * Stores the result in hexEncoded as well as returning it.
     */
    private boolean isHexEncoded() {
        String content = contentField.getText().toString();
        Validador validador = new Validador();
        hexEncoded = validador.isHex(content);
        return hexEncoded;
    }

    /**
     * The order matters. The views are looked up before the typefaces are applied, context is set
     * before loadRecord, and the record is loaded before the hex check reads the field. The "iid"
     * extra must be present, because bundle is used without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cifrar_descifrar);

        toolbar = findViewById(R.id.toolbar);

        // Elementos de la vista
        keyField = findViewById(R.id.txtClave);
        contentField = findViewById(R.id.txtCOntenido);

        fab = findViewById(R.id.fab);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Bundle bundle = getIntent().getExtras();

        itemId = bundle.getInt("iid");

        context = getApplicationContext();

        robotoLight = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");

        applyTypefaces();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decryptContent(v);
            }
        });

        loadRecord();

        // Hex content waits for a key. Any other text goes straight to the viewer, with key still
        // null and hexEncoded false.
        hexEncoded = isHexEncoded();
        if (hexEncoded) {
            showLockedContent();
        } else {
            openDecryptedView(contentField.getText().toString());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Infla el menu. Agrega elementos en la Appbar
        getMenuInflater().inflate(R.menu.menu_listado_detalle, menu);
        return true;
    }

    /**
     * Only the first back press (repeat count 0) closes the screen with the animation. Held-key
     * repeats and other keys go to the default handling.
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

        // Manejar clicks en el Action Bar
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                // Se ejecuta la animación de cambio entre Activities
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                return true;
            case R.id.menu_compartir:
                shareContent();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
