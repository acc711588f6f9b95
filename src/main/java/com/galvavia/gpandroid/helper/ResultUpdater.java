/*
 * Records one attempt at a problem. The in-memory Problem counters are bumped first, then the
 * matching myproblem row gets the same increments plus a last-tried timestamp, and finally the
 * user's Elo rating is adjusted unless the rating preference is switched off.
 */
package com.galvavia.gpandroid.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvavia.gpandroid.GoDb;
import com.galvavia.gpandroid.models.EloRating;
import com.galvavia.gpandroid.models.Problem;

public class ResultUpdater
{
    public static void registerProblemAttempt(Context ctx, boolean got_it_right, Problem prob, String sgf)
    {
        prob.my_tries++;
        if (got_it_right)
        { prob.my_wins++; }

        // DB STUFF:
        SQLiteDatabase db = GoDb.getDb();
        String win_update = "";
        if (got_it_right)
        {
            // my_tries was already incremented above, so 1 means this correct answer came on the
            // very first try, which marks it onsight.
            if (prob.my_tries == 1)
            {
                prob.onsight = true;
                // The fragment starts with a comma because it is appended after my_tries in the
                // SET list; on a miss it stays empty.
                win_update = ", my_wins = my_wins + 1, onsight = 1 ";
            }
            else
            {
                win_update = ", my_wins = my_wins + 1 ";
            }
        }

        String queryString = String.format(
               "UPDATE myproblem SET last_tried = datetime('now', 'localtime'), " +
                "my_tries = my_tries + 1 %s " +
                "WHERE _id = %d", win_update, prob.db_id);
        db.execSQL(queryString);


        boolean do_elo_rating = Prefs.getBoolean(ctx, "checkbox_do_rating", true);
        if (!do_elo_rating)
        {
            System.out.println("skipping update elo");
        }
        else
        {
            EloRating.updateElo(ctx, prob, got_it_right);
        }
    }
}
