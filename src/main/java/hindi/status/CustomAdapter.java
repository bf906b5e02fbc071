/*
 * Binds a list of StatusModel entries to rows of a list view. Each row shows the entry's status
 * text and an icon chosen by the category string given at construction, so every row of one
 * adapter gets the same icon. Rows are recycled through a Holder stored as the view tag, so the
 * child views are looked up only when a row is first inflated.
 */
package hindi.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

	String cat;
	ArrayList<StatusModel> result;
	Context context;
	/**
	 * The inflater is static, so each new adapter replaces it with one obtained from its own
	 * context.
	 */
	private static LayoutInflater inflater = null;

	public CustomAdapter(Context mainActivity, ArrayList<StatusModel> st, String category) {
		result = st;
		cat = category;
		context = mainActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id follows the slot rather than a particular entry.
		return position;
	}

	public class Holder {
		TextView tv;
		ImageView iv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 Holder holder;
		 // A new row is inflated and its two child views are found once. A recycled row reuses the
		 // Holder saved in its tag.
		 if (convertView == null) {
		 holder = new Holder();
		 convertView = inflater.inflate(R.layout.program_list, null);
		 holder.tv = convertView.findViewById(R.id.textView1);
		 holder.iv = convertView.findViewById(R.id.iv);
		 convertView.setTag(holder);
		 } else {
		 holder = (Holder) convertView.getTag();
		 }
		 StatusModel sm = result.get(position);
		 holder.tv.setText(sm.status);
		 // The category must match exactly. An unmatched category loads no icon and leaves the
		 // image view as it was inflated or recycled.
		 if ("Santa Banta".equals(cat)) {

			Picasso.with(context).load(R.drawable.santabanta_icon).into(holder.iv);
		} else if ("Class Room".equals(cat)) {
			
			Picasso.with(context).load(R.drawable.classroom_icon).into(holder.iv);
			
			
		} else if ("Funny Shayari".equals(cat)) {
			
			Picasso.with(context).load(R.drawable.shayari_icon).into(holder.iv);
			
		} else if ("Couples".equals(cat)) {
			Picasso.with(context).load(R.drawable.couple_icon).into(holder.iv);
			
		} else if ("Superstar Rajni".equals(cat)) {
			Picasso.with(context).load(R.drawable.superman_icon).into(holder.iv);
			
			
		} else if ("Funny Status".equals(cat)) {
			Picasso.with(context).load(R.drawable.funny_icon).into(holder.iv);
			
		} else if ("Latest".equals(cat)) {
			
			Picasso.with(context).load(R.drawable.latest_icon).into(holder.iv);
		}

		return convertView;
	}

}
