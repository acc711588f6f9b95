/*
 * Maps a series' short key from the database to the text shown in the series list. fullSeriesName
 * gives its display title and seriesDesc its description, both taken from localized string
 * resources. The two methods test the same keys in the same order, so a new series needs a branch
 * in each.
 */
package com.galvavia.gpandroid.series;

import android.content.Context;

import com.galvavia.gpandroid.R;

public class SeriesInfo
{

    public static String fullSeriesName(Context ctx, String name)
    {
        // name must not be null, since equals is called on it.
        if (name.equals("go_seigen"))
        {
            name = ctx.getResources().getString(R.string.set_name_go_seigen);
        }
        else if (name.equals("carpenter"))
        {
            name = ctx.getResources().getString(R.string.set_name_carpenters_square);
        }
        else if (name.equals("igo_hatsuyo_ron"))
        {
            name = ctx.getResources().getString(R.string.set_name_igo_hatsuyo_ron);
        }
        else if (name.equals("guan_zi_pu"))
        {
            name = ctx.getResources().getString(R.string.set_name_guan_zi_pu);
        }
        else if (name.equals("xuan_xuan_qijing"))
        {
            name = ctx.getResources().getString(R.string.set_name_xuan_xuan_qijing);
        }
        else if (name.equals("freebies"))
        {
            name = ctx.getResources().getString(R.string.free_problems);
        }
        else if (name.startsWith("std_"))
        {
            // The text after "std_" must be a decimal integer. For example, "std_4" becomes the
            // problem_set string followed by " 4", while a non-numeric suffix makes parseInt throw
            // NumberFormatException.
            int set_num = Integer.parseInt(name.substring("std_".length()));
            String nm = ctx.getResources().getString(R.string.problem_set);
            name = String.format("%s %d", nm, set_num);
        }
        // A key that matches no branch is returned unchanged, so an unknown series still shows its
        // raw key.
        return name;
    }

    public static String seriesDesc(Context ctx, String name)
    {
        String desc = "";
        if (name.equals("go_seigen"))
        {
            desc = ctx.getResources().getString(R.string.set_desc_name_go_seigen);
        }
        else if (name.equals("carpenter"))
        {
            desc = ctx.getResources().getString(R.string.set_desc_name_carpenters_square);
        }
        else if (name.equals("igo_hatsuyo_ron"))
        {
            desc = ctx.getResources().getString(R.string.set_desc_name_igo_hatsuyo_ron);
        }
        else if (name.equals("guan_zi_pu"))
        {
            desc = ctx.getResources().getString(R.string.set_desc_name_guan_zi_pu);
        }
        else if (name.equals("xuan_xuan_qijing"))
        {
            desc = ctx.getResources().getString(R.string.set_desc_name_xuan_xuan_qijing);
        }
        else if (name.equals("freebies"))
        {
           desc = ctx.getResources().getString(R.string.desc_free_problems);
        }
        else if (name.startsWith("std_"))
        {
            desc = ctx.getResources().getString(R.string.desc_problem_set);
        }
       // An unknown key gives an empty description.
       return desc;
    }
}
