/*
 * Converts between a numeric rating and a level index from 0 to 38 (0 to 29 are kyu, 30 to 38
 * dan). It also updates the user's rating, stored in preferences under "elo", and builds SQL
 * conditions that select problems by difficulty band. levelFromRating and ratingFromLevel share
 * the same ladder of ELO_BASE plus ELO_GAP per level, and levelQuery takes both band edges from
 * ratingFromLevel.
 */
package com.galvavia.gpandroid.models;

import android.content.Context;

import com.galvavia.gpandroid.GoDb;
import com.galvavia.gpandroid.helper.Prefs;

public class EloRating
{
    public static final double ELO_BASE = 700;
    static final double ELO_GAP = 33.0;
    static final int ELO_7_DAN = 1900;
    static final int ELO_8_DAN = 1950;
    static final int ELO_9_DAN = 2007;

    public static String levelName(int level)
    {
        String level_str = "";
        if (level < 30)
        {
            // Level 0 gives "30 kyu" and 29 gives "1 kyu"; from 30 up it counts dan, so 30 is "1
            // dan" and 38 is "9 dan".
            level_str = String.format("%d %s", (30-level), "kyu");
        }
        else
        {
            level_str = String.format("%d %s", level-30+1, "dan");
        }
        return level_str;
    }

    public static int updateElo(Context ctx, Problem prob, boolean got_it_right)
    {
        // ELO-style rating update, K factor shrinks as more problems are solved:

        int solved_total = GoDb.getOneInt("SELECT COUNT (*) FROM myproblem WHERE my_wins > 0");

        float rating_user = Prefs.getFloat(ctx, "elo", (float)EloRating.ELO_BASE);
        // This is the user's expected score against the problem: equal ratings give 0.5, and a
        // problem 400 points higher gives about 0.09.
        double exp_user = 1.0 / (1.0 + Math.pow(10.0, (prob.elo - rating_user)/400.0));

        float half_k = (float)(2560.0/(80.0 + Math.sqrt(1.0f + solved_total)));

        if (!got_it_right) { exp_user = 1 - exp_user; }
        // With half_k as K, a win adds K*(1-E) and, after the flip above, a loss subtracts K*E.
        // For example, with no solved problems K = 2560/81, about 31.6, so a 700 user facing a 700
        // problem moves to about 715.8 on a win or 684.2 on a loss.
        float new_user_elo = (float)((((got_it_right)?1:-1) * half_k * (1.0 - exp_user)) + rating_user);
        Prefs.setFloat(ctx, "elo", new_user_elo);

        System.out.println("old elo:"+rating_user+", new elo: "+new_user_elo);
        return (int)new_user_elo;
    }


    public static int levelFromRating(double rating)
    {
        int level = 0;
        if (rating > ELO_9_DAN)
        {
            level = 38;
        }
        else if (rating > ELO_8_DAN)
        {
            level = 37;
        }
        else if (rating > ELO_7_DAN)
        {
            level = 36;
        }
        else
        {
            // Below 7 dan each level spans 33 points from 700, so 766 gives level 2. The result is
            // clamped to 0..35, which maps any rating under 700 to level 0.
            level = (int)((rating - ELO_BASE) / ELO_GAP);
            level = Math.min(level, 38);
            level = Math.min(level, 35);
            level = Math.max(level, 0);
        }
        return level;
    }

    public static double initialRating()
    {
       return ELO_BASE;
    }
    public static double ratingFromLevel(int level)
    {
        if (level == 0)
        {
            return -10000;
        }
        else if (level == 38)
        {
            return ELO_9_DAN;
        }
        else if (level == 37)
        {
            return ELO_8_DAN;
        }
        else if (level == 36)
        {
            return ELO_7_DAN;
        }
        else
        {
            return ELO_BASE + ELO_GAP * level;
        }
    }

    public static String levelQuery(int level)
    {
        String query = "";
        if (level == 0)
        {
            query = String.format(" difficulty < %d ", (int)ratingFromLevel(1));
        }
        else if (level == 38)
        {
            query = String.format(" difficulty >= %d ", (int)ratingFromLevel(38));
        }
        else
        {
            // Bands are half-open. Level 1 selects difficulty from 733 up to, but not including,
            // 766, and level 37 selects from 1950 up to, but not including, 2007.
            query = String.format(" difficulty >= %d AND difficulty < %d ", (int)ratingFromLevel(level), (int)ratingFromLevel(level+1));
        }
        return query;
    }
}
