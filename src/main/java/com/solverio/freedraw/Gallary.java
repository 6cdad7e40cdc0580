/*
 * Lists saved drawings by reading every title from the database and loading each PNG from the
 * external "draw" folder as "<title>.png", the same name Draw writes. Tapping a row opens Album
 * with that file path. A long press opens a menu to delete the database row or to share the image
 * through a chooser. The activity's itemList is shared between the row adapter and these handlers,
 * so list changes show up after notifyDataSetChanged.
 */
package com.solverio.freedraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solverio.db.DBItem;
import com.solverio.db.DrawDBAdapter;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class Gallary extends Activity{
	private DrawDBAdapter mDrawDBAdapter;
	private ListView mListView;
	private ArrayList<DBItem> itemList;
	GAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallary);
		
		mDrawDBAdapter = new DrawDBAdapter(this);
		
		mListView = (ListView)findViewById(R.id.gallaryLv);
		itemList = new ArrayList<DBItem>();
		// drawScreen replaces itemList with a new list. The adapter must therefore be built after
		// it, or the adapter would hold the earlier empty list.
		drawScreen();
		adapter = new GAdapter(this,R.layout.row_gallary,itemList);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(itemClick);
		registerForContextMenu(mListView);
		
		TextView tv = (TextView)findViewById(R.id.galleryDataTv);
		// The "no data" text is hidden only when rows exist at creation. It is not checked again
		// after deletes.
		if(itemList.size() > 0){
			tv.setVisibility(View.GONE);
		}
	}
	
	 @Override
	 public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		 super.onCreateContextMenu(menu, v, menuInfo);
	    menu.setHeaderTitle(getString(R.string.context_menu));
	    menu.add(0, 0, 0, getString(R.string.delete));
	    menu.add(0, 1, 0, getString(R.string.share));
	 }
	 
	 public boolean onContextItemSelected(MenuItem item) {
		 super.onContextItemSelected(item);
		 AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		 // menuInfo.position indexes itemList, which is the same list the adapter shows, so the
		 // position matches the row that was pressed.
		 DBItem picture = itemList.get(menuInfo.position);
		 switch (item.getItemId()) {
		 		case 0:
		 				// Removes the database row and the list entry. The PNG file in the "draw"
		 				// folder stays on storage.
		 				deletePicture(picture.get_id());
		 				Toast.makeText(this, "delete success!", Toast.LENGTH_LONG).show();
		 				itemList.remove(picture);
		 				adapter.notifyDataSetChanged();
		 				break;
		 		case 1:
		 				Intent intent = new Intent(Intent.ACTION_SEND);
		 				String path = Environment.getExternalStorageDirectory().toString()+"/draw/" + picture.getTitle()+".png";
		 				intent.setType("text/plain");
		 				intent.setType("image/*");
		 				
		 				Uri uri;
		 				try 
		 				{
		 					// insertImage adds a MediaStore image built from the saved file and
		 					// returns its content URI as a string. That URI is what the share
		 					// chooser sends.
		 					uri = Uri.parse( MediaStore.Images.Media.insertImage(getContentResolver(), path, "", ""));
		 					intent.putExtra(Intent.EXTRA_STREAM, uri);
		 					startActivity(Intent.createChooser(intent,getString(R.string.dialog_share)));
		 				} catch (FileNotFoundException e) 
		 				{
		 					e.printStackTrace();
		 					Toast.makeText(this, "share failed!", Toast.LENGTH_LONG).show();
		 				}
		 				break;
		 }
		 return true; 
	 }
	
	/**
	 * Passes Album the full file path, made the same way as in getView.
	 */
	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView parent, View v, int position, long id) {
			Intent intent = new Intent(Gallary.this,Album.class);
			intent.putExtra("path",Environment.getExternalStorageDirectory().toString()+"/draw/" + itemList.get(position).getTitle() +".png");
			startActivity(intent);
		}
	}; 
	
	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Opens the database, reads all rows and closes it, so no handle stays open between actions.
	 */
	public void drawScreen(){
		mDrawDBAdapter.open();
		itemList = mDrawDBAdapter.getAllData();
		mDrawDBAdapter.close();
	}
	
	
	public void deletePicture(long rowID) {
		mDrawDBAdapter.open();
		mDrawDBAdapter.delete(rowID);
		mDrawDBAdapter.close();
	}
	
	/**
	 * getView reads titles from the outer itemList, which is the same object given to super, so
	 * removals made by the context menu show up in the rows.
	 */
	class GAdapter extends ArrayAdapter<DBItem> {
		private Context mContext ;
		
		public GAdapter(Context context, int textViewResourceId, List<DBItem> objects) {
			super(context, textViewResourceId, objects);
			mContext = context;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row view is reused and only its text and image are replaced.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_gallary, null);
			}
			 
			ImageView tempImg = (ImageView) v.findViewById(R.id.pictureImg);
			TextView tempTv = (TextView) v.findViewById(R.id.pictureTv);
			tempTv.setText(itemList.get(position).getTitle());
			
			Bitmap bitmap;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 decodes at half width and half height, a quarter of the pixels.
			// For example, 800x1000 loads as 400x500.
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()+"/draw/" + itemList.get(position).getTitle()+".png", options);
			tempImg.setImageBitmap(bitmap);
			
			return v;
		}
	}
}
