/*
 * List adapter that fills each row of a series cursor with the display name, a solved-over-total
 * count, a description and a buy button. Clicking buy launches a purchase through the supplied
 * IabHelper for a SKU built from the series id. The shared mPurchaseFinishedListener receives the
 * outcome, and on success awardPurchasedSku marks the series purchased and unhides its problems.
 * Each bind rereads counts and purchase state with fresh queries.
 */
package com.galvavia.gpandroid.series;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.galvavia.gpandroid.GoDb;
import com.galvavia.gpandroid.R;
import com.galvavia.gpandroid.iab.util.IabHelper;
import com.galvavia.gpandroid.iab.util.IabResult;
import com.galvavia.gpandroid.iab.util.Purchase;

public class SeriesResourceAdapter extends ResourceCursorAdapter
{
    private final Activity parentActivity;

    IabHelper mHelper;
    /**
     * A SKU is this prefix followed by the decimal series id, and both buying and awarding depend
     * on that form.
     */
    private static final String ITEM_SKU_BASE = "com.galvavia.gpandroid.series.";

    public SeriesResourceAdapter(Context context, Cursor c, IabHelper set_iabhelper, Activity parent_activity)
    {
        super(context, R.drawable.series_listitem, c, 0);
        mHelper = set_iabhelper;
        parentActivity = parent_activity;
    }


    void awardPurchasedSku(String sku)
    {
        if (sku.startsWith(ITEM_SKU_BASE))
        {
            String id_part = sku.substring(ITEM_SKU_BASE.length());
            // Strips the prefix and parses the rest, so "com.galvavia.gpandroid.series.12" gives
            // series 12; a non-numeric remainder makes parseInt throw.
            int id = Integer.parseInt(id_part);

            SQLiteDatabase db = GoDb.getDb();
            String queryString = String.format(
                    "UPDATE myseries SET purchased = 1 WHERE seriesid = %d",
                    id);
            db.execSQL(queryString);

            // make all the problems in the purchased series visible:
            queryString = String.format(
                    "UPDATE myproblem SET visible = 1 WHERE _id IN (SELECT _id FROM problems WHERE series_id = %d)",
                    id);
            // The problem ids are taken from problems by series_id and then flagged in myproblem,
            // which uses the same _id values.
            db.execSQL(queryString);
        }
        else
        {
            System.out.println("not a known SKU");
        }
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // Only the already-owned failure produces a dialog; any other failure returns without
            // touching the row or the database.
            if (result.isFailure())
            {
                // response 7: item already owned
                if (result.getResponse() == 7)
                {
                    // show error dialog:
                    AlertDialog alertDialog = new AlertDialog.Builder(parentActivity).create();
                    alertDialog.setTitle("Purchase error");
                    alertDialog.setMessage("Problem set already purchased.");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }
            }
            else
            {
                System.out.println("purch finished "+purchase.getOrderId());
                System.out.println("purch finished "+purchase);
                String sku = purchase.getSku();
                // The SKU comes from the returned purchase, not from the clicked row, so the award
                // goes to whichever series was actually bought.
                awardPurchasedSku(sku);
            }
        }
    };


    @Override public void bindView(final View view, final Context context, Cursor cursor)
    {
        // id of series:
        final int id = cursor.getInt(cursor.getColumnIndex("_id"));

        TextView nameView = (TextView) view.findViewById(R.id.name);
        final String short_name = cursor.getString(cursor.getColumnIndex("name"));
        if (nameView != null)
        {
            String nm = SeriesInfo.fullSeriesName(context, short_name);
            nameView.setText(nm);
        }
        // The solved count covers only non-deleted problems of this series that the user has won
        // at least once and that are active. The total below counts every non-deleted problem of
        // the series.
        String solve_count_query = String.format(
                "SELECT COUNT(*) FROM problems, myproblem " +
                        "WHERE deleted = 0 AND problems.series_id = %d AND " +
                        "myproblem.my_wins > 0 AND myproblem._id = problems._id AND active = 1",
                id);
        int solve_cnt = GoDb.getOneInt(solve_count_query);
        String count_query = "SELECT COUNT(*) FROM problems WHERE deleted = 0 AND series_id = " + id;
        int tot = GoDb.getOneInt(count_query);

        TextView solvedNumView = (TextView) view.findViewById(R.id.solved_num);
        if (solvedNumView != null)
        {
            String s = String.format("Solved: %d / %d", solve_cnt, tot);
            solvedNumView.setText(s);
        }
        TextView descView = (TextView) view.findViewById(R.id.desc);
        if (descView != null)
        {
            String s = SeriesInfo.seriesDesc(context, cursor.getString(cursor.getColumnIndex("name")));
            descView.setText(s);
        }

        final Button buyBtn = (Button)view.findViewById(R.id.button_buy);
        String purch_query = "SELECT purchased FROM myseries WHERE seriesid = "+id;
        int purch = GoDb.getOneInt(purch_query);
        // Both branches set visibility and enabled state, because a reused row view may still
        // carry the other series' button state.
        if( purch > 0)
        {
            buyBtn.setVisibility(View.INVISIBLE);
            buyBtn.setEnabled(false);
        }
        else
        {
            buyBtn.setVisibility(View.VISIBLE);
            buyBtn.setEnabled(true);
        }
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View vv) {
                // Clicked a buy button for a series here.
                System.out.println("click "+short_name);

                // The button is hidden before the flow starts, so a second tap cannot launch
                // another purchase; the next bind resets it from myseries.purchased.
                buyBtn.setVisibility(View.INVISIBLE);
                buyBtn.setEnabled(false);

                String sku = ITEM_SKU_BASE+id;
                // The series id also serves as the request code, and the listener passed here is
                // the one that awards the purchase.
                mHelper.launchPurchaseFlow(parentActivity, sku, id, mPurchaseFinishedListener, "mypurchasetoken");
            }
        });

    }
}
