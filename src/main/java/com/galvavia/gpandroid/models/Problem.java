/*
 * Plain data holder for one go problem, filled either field by field or from a database cursor
 * whose columns follow FIELDS. Besides the columns read here, it carries per-user state such as
 * tries, wins and onsight, which other code sets, for example ResultUpdater.
 */
package com.galvavia.gpandroid.models;

import android.database.Cursor;

public class Problem
{
    public final static  String TABLE_NAME = "problems";
    public final static  String COL_ID = "_id";
    public static final String[] FIELDS = { COL_ID, "gp_id", "sgf", "difficulty", "board_size","author_name", "genre", "position", "startX", "startY", "endX", "endY" };

    // NOTE:  If cursor format (above fields) changes, must also update the constructor
    // that takes a cursor.

    public int db_id = -1;
    public int gp_id;
    public int board_size;
    public String sgf = "";
    public String author;
    public String genre;
    public String source;
    public int elo;
    public double stars;
    public byte[] position;
    public int my_tries;
    public int my_wins;
    public boolean is_favorite;
    public boolean isCached;
    public boolean onsight;

    public int startX, startY;
    public int endX, endY;
    public Problem(){}
    public Problem(Cursor c)
    {
        // Columns are read by position, not by name, in exactly the order of FIELDS starting at
        // index 0.
        int id_indx = 0;
        db_id = c.getInt(id_indx++);
        gp_id = c.getInt(id_indx++);
        sgf = c.getString(id_indx++);
        // The difficulty column is read as a double and truncated to an int rating, so 812.9
        // becomes 812.
        elo = (int)c.getDouble(id_indx++);
        board_size = c.getInt(id_indx++);
        author = c.getString(id_indx++);
        genre = c.getString(id_indx++);
        position = c.getBlob(id_indx++);
        startX = c.getInt(id_indx++);
        startY = c.getInt(id_indx++);
        endX = c.getInt(id_indx++);
        endY = c.getInt(id_indx++);
    }
}
