/*
 * Stores notes in a SQLite table. Each public method opens the database through one helper, runs a
 * single insert, update, delete or query, and closes it again with try-with-resources. Reads go
 * through query, which maps each cursor row to a Note by column position. Writes go through
 * values, which leaves out the id.
 */
package datos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Notes kept in SQLite, one table with an automatic id, title, content and date.
 */
public class RegistroDao {

    private static final String TABLE = "notas";
    private static final String BY_ID = "id = ?";

    private final SQLiteOpenHelper helper;

    public RegistroDao(Context context) {
        helper = new SQLiteOpenHelper(context, "notas.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // This column order fixes the cursor indexes 0 to 3 that query reads.
                db.execSQL("CREATE TABLE notas (id INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT, contenido TEXT, fecha TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public ArrayList<Note> getAllNotes() {
        return query(null, null);
    }

    /**
     * Returns a list, empty when no row has that id, rather than a single note.
     */
    public ArrayList<Note> getNoteById(int id) {
        return query(BY_ID, new String[]{String.valueOf(id)});
    }

    public void addNote(Note note) {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.insert(TABLE, null, values(note));
        }
    }

    public void updateNote(Note note) {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            // A note whose id matches no row changes nothing.
            db.update(TABLE, values(note), BY_ID, new String[]{String.valueOf(note.getId())});
        }
    }

    public void deleteNote(int id) {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.delete(TABLE, BY_ID, new String[]{String.valueOf(id)});
        }
    }

    private ArrayList<Note> query(String where, String[] args) {
        ArrayList<Note> notes = new ArrayList<>();
        try (SQLiteDatabase db = helper.getReadableDatabase();
             Cursor cursor = db.query(TABLE, null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                notes.add(new Note(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return notes;
    }

    /**
     * The id is left out, so an insert takes the next automatic id and an update never changes it.
     */
    private static ContentValues values(Note note) {
        ContentValues values = new ContentValues();
        values.put("titulo", note.getTitle());
        values.put("contenido", note.getContent());
        values.put("fecha", note.getDate());
        return values;
    }
}
