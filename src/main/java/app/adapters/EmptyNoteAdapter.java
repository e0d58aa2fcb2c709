/*
 * Gives a grid or list one placeholder view per entry of a note list: every position shows the
 * same empty-note layout, with a light Roboto font on its text and a note icon, whatever note sits
 * there. Count, items and ids are read straight from the list passed to the constructor, so that
 * list must not be null.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import datos.Note;
import mx.com.soldetix.hexatext.R;

/**
 * Empty Note Adapter
 */
public class EmptyNoteAdapter extends BaseAdapter {

    private ArrayList<Note> emptyPage;

    private Context context;
    private Typeface lightTypeface;

    /**
     * Constructor
     *
     * @param context Context
     * @param page    ArrayList of Note
     */
    public EmptyNoteAdapter(
            Context context,
            ArrayList<Note> page) {

        this.context = context;
        this.emptyPage = page;

    }

    @Override
    public int getCount() {
        return emptyPage.size();
    }

    @Override
    public Object getItem(int i) {
        return emptyPage.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the note's own getId, so ids follow the notes rather than their
        // positions.
        return emptyPage.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Setup runs only when no recycled view is supplied; a recycled view is returned as it is,
        // which works because every item looks the same.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.grid_item_vacio, viewGroup, false);

            TextView vacio = convertView.findViewById(R.id.nuevaNota);
            ImageView imageVacio = convertView.findViewById(R.id.imageVacio);

            // The font is read from the app's assets each time a new view is inflated and kept in
            // the field.
            lightTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-Light.ttf");

            vacio.setTypeface(lightTypeface);

            // From API 21 the theme-aware getDrawable overload is used; older versions take the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageVacio.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_note,
                                context.getApplicationContext().getTheme()));
            }else {
                imageVacio.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_note));
            }

        }

        return convertView;

    }

}
