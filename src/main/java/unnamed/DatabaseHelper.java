package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Works on a prebuilt database shipped in assets and copied into the app's databases folder.
 * onCreate and onUpgrade are empty, so the schema comes only from that file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;
    public String DATABASE_PATH = "//data//data//%s//databases//";
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "databyeker.dat", null, 1);
        // The app's own databases folder, wherever the system puts it (another user, a test host).
        this.DATABASE_PATH = context.getDatabasePath("databyeker.dat").getParent() + "/";
        this.context = context;
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns true when the file already exists. Otherwise it copies the file from assets and
     * returns false, and a failed copy throws Error.
     */
    public boolean checkDatabase() {
        boolean checkDB = false;
        try {
            File dbFile = new File(DATABASE_PATH + "databyeker.dat");
            checkDB = dbFile.exists();
        } catch (Exception e) {
        }

        if (checkDB) {
            return true;
        } else {
            // Opening through the helper first creates the databases folder and an empty file,
            // which the copy then overwrites once the helper has closed it again.
            this.getReadableDatabase();
            close();
            try {
                copyDatabase();
            } catch (Exception e) {
                throw new Error("Error copying database");
            }
            return false;
        }
    }

    public final void copyDatabase() throws IOException {
        InputStream myInput = this.context.getAssets().open("databyeker.dat");
        String outFileName = DATABASE_PATH + "databyeker.dat";
        OutputStream myOutput = new FileOutputStream(outFileName);
        // Copies in 1024-byte chunks until read reports the end of the stream.
        byte[] buffer = new byte[1024];

        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens read-write without creating the file, so checkDatabase must have run first.
     */
    public void openDatabase() {
        String path = DATABASE_PATH + "databyeker.dat";
        this.database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle from openDatabase as well as any handle the helper itself opened.
     */
    public synchronized void close() {
        if (this.database != null) {
            this.database.close();
        }
        super.close();
    }
}
