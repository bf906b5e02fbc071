/*
 * Feeds a list view with rows that each show one StatusModel's status text next to an icon.
 * getCount and getItem read the list passed to the constructor directly, so row positions map
 * one-to-one onto its indices. getView inflates a row only when no recycled view is handed in, and
 * caches the row's two child views in a Holder stored as the row's tag. It then sets the text and
 * uses Picasso to load the icon chosen by pos, so every row built by one adapter gets the same
 * icon.
 */
package hindi.status;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class StatusAdapter extends BaseAdapter {


    Context context;
    List<StatusModel> listStatus;
    private Holder holder;
    /**
     * Static, so each construction replaces it with an inflater from the newest context, and all
     * instances share it.
     */
    private static LayoutInflater inflater = null;
    Typeface face2;
    /**
     * Selects the row icon in getView and stays fixed for the adapter's lifetime.
     */
    int pos;
    String cat;
    public StatusAdapter(Context context, List<StatusModel> listITEMS, String category,int pos) {
        this.context = context;
        this.cat=category;
        this.pos=pos;

        this.listStatus = listITEMS;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }




    @Override
    public int getCount() {
        return listStatus.size();
    }

    @Override
    public Object getItem(int position) {
        return listStatus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes if the list is reordered.
        return position;
    }

    /**
     * Lets a recycled row skip the findViewById lookups.
     */
    public class Holder {
        TextView tv;
        ImageView iv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Only scratch space: it is reassigned from the tag or a new Holder on every call.
        holder = null;


        if (convertView == null) {
            // With a null parent, the layout parameters of the layout's root are not applied.
            convertView = inflater.inflate(R.layout.layout_status_list, null);
            holder = new Holder();


            holder.tv = convertView.findViewById(R.id.tvStatus);
            holder.iv = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A position beyond the list size throws from List.get.
        final StatusModel sm = (StatusModel) getItem(position);


        holder.tv.setText(sm.status);




            // The icon depends on the category position this adapter was created for
            switch (pos){



                // For pos outside 0 to 10, no case matches, no load starts, and the ImageView
                // keeps whatever a recycled row showed.
                case 0:
                    Picasso.with(context).load(R.drawable.couple_icon).into(holder.iv);
                    break;

                case 1:
                    Picasso.with(context).load(R.drawable.classroom_icon).into(holder.iv);
                    break;

                case 2:
                    Picasso.with(context).load(R.drawable.santabanta_icon).into(holder.iv);
                    break;

                case 3:
                    Picasso.with(context).load(R.drawable.shayari_icon).into(holder.iv);
                    break;

                case 4:
                    Picasso.with(context).load(R.drawable.superman_icon).into(holder.iv);
                    break;

                case 5:
                    Picasso.with(context).load(R.drawable.funny_icon).into(holder.iv);
                    break;

                case 6:
                    Picasso.with(context).load(R.drawable.children).into(holder.iv);
                    break;

                case 7:
                    Picasso.with(context).load(R.drawable.general).into(holder.iv);
                    break;

                case 8:
                    Picasso.with(context).load(R.drawable.bollywood).into(holder.iv);
                    break;

                case 9:
                    Picasso.with(context).load(R.drawable.girl_boy).into(holder.iv);
                    break;

                case 10:
                    Picasso.with(context).load(R.drawable.tapori).into(holder.iv);
                    break;


            }






        return convertView;
    }


}
