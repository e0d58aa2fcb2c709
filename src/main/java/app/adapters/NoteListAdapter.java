/*
 * Binds each note in a list to a grid item that shows the note's title, the title's first
 * character and a background colour that NoteColorPicker picks from the title text. Views are
 * inflated only when none is recycled, but the text, colour and fonts are set again on every
 * getView call. A reused view therefore always shows the note at the current position. The adapter
 * reads the list passed to its constructor directly, with no copy of its own.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import utils.NoteColorPicker;
import datos.Note;
import mx.com.soldetix.hexatext.R;

/**
 * Note List Adapter
 */
public class NoteListAdapter extends BaseAdapter {

    private ArrayList<Note> page;

    private Context context;
    private NoteColorPicker colorPicker = new NoteColorPicker();
    private Typeface mediumTypeface;
    private Typeface thinTypeface;

    /**
     * Constructor
     *
     * @param context Context
     * @param page    ArrayList of Note
     */
    public NoteListAdapter(
            Context context,
            ArrayList<Note> page) {

        this.context = context;
        this.page = page;

    }

    @Override
    public int getCount() {
        return page.size();
    }

    @Override
    public Object getItem(int i) {
        return page.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from each note's getId, not from its position in the list.
        return page.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.grid_item, viewGroup, false);

        }

        // These lookups run on every call because a recycled view may still hold another note's
        // data.
        TextView listado_titulo = convertView.findViewById(R.id.listado_titulo);
        TextView listado_letra = convertView.findViewById(R.id.listado_letra);
        LinearLayout lnrFondo = convertView.findViewById(R.id.lnrFondo);

        String currentTitle = page.get(i).getTitle();
        // charAt(0) needs a non-empty title: a title such as "Groceries" gives "G", while an empty
        // one throws StringIndexOutOfBoundsException.
        String letra = Character.toString(currentTitle.charAt(0));
        listado_titulo.setText(currentTitle);
        listado_letra.setText(letra);

        String color = colorPicker.colorFor(currentTitle);
        // Color.parseColor throws IllegalArgumentException if the picker returns a string it
        // cannot parse.
        lnrFondo.setBackgroundColor(Color.parseColor(color));

        //Typeface settings
        thinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
        // Both fonts are loaded from the app's assets for each row and held in fields that each
        // call overwrites.
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        listado_titulo.setTypeface(mediumTypeface);
        listado_letra.setTypeface(thinTypeface);

        return convertView;

    }

}
