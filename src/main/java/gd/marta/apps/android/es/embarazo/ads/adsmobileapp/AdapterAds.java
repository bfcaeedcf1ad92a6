/*
 * Turns a list of ItemApp entries into rows. Each row shows an image loaded with Glide from the
 * item's path and a text holding its info. Tapping the text fires an ACTION_VIEW intent on the
 * item's app path. Every position uses a single view type, and each item's id is its position.
 */
package gd.marta.apps.android.es.embarazo.ads.adsmobileapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gd.marta.apps.android.es.embarazo.R;

import java.util.ArrayList;

public class AdapterAds extends BaseAdapter {
    private static final String TAG = "CustomAdapter";
    /**
     * Because the counter is static, all instances share one count; it only feeds the log line in
     * getView.
     */
    private static int convertViewCounter = 0;
    ArrayList<ItemApp> models;
    private LayoutInflater inflater = null;
    Context c;

    public AdapterAds(Context c, ArrayList<ItemApp> models) {
        Log.v(TAG, "Constructing CustomAdapter");
        this.models = models;
        this.c = c;
        inflater = LayoutInflater.from(c);
    }

    public int getCount() {
        Log.v(TAG, "in getCount()");
        return models.size();
    }

    public Object getItem(int position) {
        Log.v(TAG, "in getItem() for position " + position);
        return models.get(position);
    }

    public long getItemId(int position) {
        Log.v(TAG, "in getItemId() for position " + position);
        return position;
    }

    public int getViewTypeCount() {
        Log.v(TAG, "in getViewTypeCount()");
        return 1;
    }

    public int getItemViewType(int position) {
        Log.v(TAG, "in getItemViewType() for position " + position);
        return 0;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Inflates a new apps_item row on every call with a null parent; convertView is only checked
     * for the log message and is not reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.v(TAG, "in getView for position " + position + ", convertView is "
                + ((convertView == null) ? "null" : "being recycled"));


        View view = inflater.inflate(R.layout.apps_item, null);
        convertViewCounter++;
        Log.v(TAG, convertViewCounter + " convertViews have been created");

        final TextView text = (TextView) view.findViewById(R.id.text);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        Glide.with(c).load(models.get(position).getPath()).into(imageView);
        text.setText(models.get(position).getInfo());

        // The position is stored as an Integer tag and unboxed in onClick to find the tapped item.
        // The list must not shrink between binding and the tap, or that lookup goes out of range.
        text.setTag(position);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(models.get((Integer) v.getTag()).getPathApp()));
                // c must be able to start activities; ActivityAds passes itself here.
                c.startActivity(i);

            }
        });

        return view;

    }

}
