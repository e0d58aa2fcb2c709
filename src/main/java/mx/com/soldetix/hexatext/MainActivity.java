/*
 * Home screen that lists the stored notes in a grid and routes to the other screens. onCreate
 * starts Mobile Ads and loads a banner, shows any message passed in the "despuesGuardado" extra,
 * then fills items with each note's id, title and date through loadItems. When notes exist, a tap
 * opens ListadoDetalle with the adapter's row id and a long press opens OpcionesDialog. When there
 * are none, a single placeholder note backs EmptyNoteAdapter, and tapping it opens
 * CifrarDescifrar. The floating button and one menu entry also open CifrarDescifrar and finish
 * this activity; other menu entries open store listings or the about screen.
 */
package mx.com.soldetix.hexatext;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import utilidades.Notificador;
import utilidades.OpcionesDialog;
import utilidades.Validador;

import datos.Note;
import datos.RegistroDao;

import app.adapters.EmptyNoteAdapter;
import app.adapters.NoteListAdapter;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private AdView adView;
    /**
     * Filled only by loadItems and handed to whichever adapter onCreate picks. In the empty case
     * it holds just the placeholder note.
     */
    public ArrayList<Note> items = new ArrayList<>();
    private FloatingActionButton addFab;
    private CoordinatorLayout rootLayout;

    /**
     * Builds the store details address from the package name and uses setPackage to limit the
     * intent to the store app.
     */
    private void openStoreListing(String pkgName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
        intent.setPackage("com.android.vending");
        startActivity(intent);
    }

    /**
     * Replaces the list with the cipher screen. Because of finish(), back from there does not
     * return to this list.
     */
    private void openNewCipher(View v) {
        startActivity(new Intent(MainActivity.this, CifrarDescifrar.class));
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        finish();
    }

    /**
     * Unlike openNewCipher, this does not finish, so back from the detail returns to this list.
     * The "iid" key must match what ListadoDetalle.onCreate reads.
     */
    private void openDetail(int id) {
        Intent i = new Intent(this, ListadoDetalle.class);
        i.putExtra("iid", id);
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Builds header-only copies of each note, with id, title and date kept and content set to
     * null. It appends to items without clearing the list, and onCreate calls it once on the fresh
     * list. When no rows come back, the empty-database message is shown on rootLayout, which must
     * already be assigned.
     */
    public void loadItems() {
        int counter = 0;
        int id;
        String title;
        String content;
        String date;

        Context context = getApplicationContext();
        RegistroDao registroDao = new RegistroDao(context);

        for (Note note : registroDao.getAllNotes()) {
            id = note.getId();
            title = note.getTitle();
            content = null; // Se evita cargar el contenido en la página inicial
            date = note.getDate();
            items.add(new Note(id, title, content, date));
            counter++;
        }

        if (counter == 0) {
            String message = context.getString(R.string.inf_bd_vacia);
            Notificador notificador = new Notificador();
            notificador.show(rootLayout, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion callback is empty, and the banner request is made right after without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        rootLayout = findViewById(R.id.activity_listado);

        // Mostrar el mensaje recibido después de guardar.
        Bundle datos = getIntent().getExtras();
        // Extras are absent on a normal launch. The message is shown only when the key is present
        // and Validador finds it non-empty.
        if (datos != null) {
            String mensaje = datos.getString("despuesGuardado");

            if (mensaje != null && !new Validador().isEmpty(mensaje)) {
                Notificador notificador = new Notificador();
                notificador.show(rootLayout, mensaje);
            }
        }

        addFab = findViewById(R.id.fabListado);
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewCipher(v);
            }
        });

        // Declared final so the anonymous listeners below can capture it.
        final Context context = getApplicationContext();

        //Cargando las cabeceras de los mensajes cifrados
        loadItems();

        int numItems = items.size();
        GridView gridView = findViewById(R.id.gridView);

        // A non-empty list gets the real adapter and both tap and long-press handlers. An empty
        // one gets the placeholder path below.
        if (numItems!= 0) {

            gridView.setAdapter(new NoteListAdapter(context, items));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    view.setSelected(true);
                    // Uses the adapter-supplied row id, narrowed from long to int, as the note id
                    // passed to the detail screen.
                    openDetail((int)id);
                }
            });

            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The dialog gets its two option labels, the tapped note's title, the narrowed
                    // row id and the application context through public fields before show.
                    // Returning true stops a plain click from also firing.
                    String[] options = {context.getString(R.string.menu_eliminar), context.getString(R.string.menu_abrir)};
                    String selection = ((Note) adapterView.getItemAtPosition(position)).getTitle();
                    view.setSelected(true);
                    final FragmentManager fm = getFragmentManager();
                    OpcionesDialog opcionesDialogo = new OpcionesDialog();

                    opcionesDialogo.options = options;
                    opcionesDialogo.title = selection;
                    opcionesDialogo.id = (int) id;
                    opcionesDialogo.context = getApplicationContext();

                    opcionesDialogo.show(fm, "tag");
                    return true;
                }
            });
        } else {

            // A placeholder with id 1 and blank strings gives EmptyNoteAdapter one cell to draw.
            // Tapping it opens the cipher screen and finishes this one.
            items.add(new Note(1, " ", " ", " "));

            gridView.setAdapter(new EmptyNoteAdapter(context, items));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    view.setSelected(true);
                    Intent intent = new Intent(context, CifrarDescifrar.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Infla el menu. Agrega elementos en la Appbar
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Se manejan los clicks en el Action Bar
        switch (item.getItemId()) {
            // Home only finishes, with no transition animation.
            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_circunferencia:
                openStoreListing("com.soldetix.circumference_equation");
                return true;

            case R.id.menu_linea:
                openStoreListing("com.soldetix.lineaRecta");
                return true;

            case R.id.menu_notables:
                openStoreListing("com.soldetix.notable_products");
                return true;

            case R.id.menu_mcm:
                openStoreListing("com.soldetix.mcm_mcd");
                return true;

            case R.id.menu_trigonometria:
                openStoreListing("com.soldetix.trigonometria");
                return true;

            // Does the same as the floating button.
            case R.id.menu_descifrar:
                Intent intent = new Intent(MainActivity.this, CifrarDescifrar.class);
                startActivity(intent);
                // Se ejecuta la animación de cambio entre Activities
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                finish();
                return true;

            // Opens the about screen without finishing, so back returns here, using a fade
            // transition.
            case R.id.menu_acerca:
                Intent i = new Intent(this, AcercaDe.class);
                startActivity(i);
                // Se ejecuta la animación de cambio entre Activities
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
