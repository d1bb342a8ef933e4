/*
 * Lists the user's saved songs: onCreate reads saved indexes through ConstantData.getFavourite,
 * looks each one up in HomeFragment's static title arrays to fill this class's own static
 * songtitle and englishTitle, and hands them to a RecyclerView adapter. Each row shows both
 * titles, and a tap opens SongDetails for that song. The static fields are rebuilt on every
 * onCreate and can be read from other classes.
 */
package com.velletia.nyimbozainjili.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velletia.nyimbozainjili.R;
import com.velletia.nyimbozainjili.SongDetails;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends Activity {

    List<String> favouriteList = new ArrayList<>();
    public static String[] songtitle = new String[0];
    public static List<String> englishTitle = new ArrayList<>();
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_favourite);
        imgBack = findViewById(R.id.imgBack);
        // Each entry is a number stored as text, naming a song's index in HomeFragment's lists.
        favouriteList = ConstantData.getFavourite(this);
        songtitle = new String[favouriteList.size()];
        englishTitle = new ArrayList<>();
        // Matches each saved number to the same index in HomeFragment.songtitle, keeping the
        // results in the favourites' order; e.g. saved ["2", "5"] puts index 2's title in
        // songtitle[0] and index 5's in songtitle[1], with englishTitle filled alongside.
        for (int i = 0; i < favouriteList.size(); i++) {
            for (int j = 0; j < HomeFragment.songtitle.length; j++) {
                if (Integer.parseInt(favouriteList.get(i)) == j) {
                    songtitle[i] = HomeFragment.songtitle[j];
                    englishTitle.add(HomeFragment.englishTitle.get(j));
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter reads englishTitle from the outer class, so it must be built after the loop
        // above has filled it.
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(this, songtitle);

        recyclerView.setAdapter(adapter);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds the title array it is given and the outer englishTitle list by the same position, so
     * both need the same order.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private String[] mData;
        private LayoutInflater mInflater;

        MyRecyclerViewAdapter(Context context, String[] data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.adp_tips_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mData.length;  // This is the number of items in the data set
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            try {
                // The view named tvEnglishTitle gets the songtitle entry, while tvTitle gets the
                // English one.
                holder.tvEnglishTitle.setText(mData[position].toString());
                holder.tvTitle.setText(englishTitle.get(position));

                holder.layBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extras come from the full list at the favourite's stored number, which
                        // is the song's id.
                        BookData song = HomeFragment.bookDataList.get(Integer.parseInt(favouriteList.get(position)));
                        startActivity(new Intent(FavouriteActivity.this, SongDetails.class)
                                .putExtra("pos", song.getId())
                                .putExtra("content", song.getDescription())
                                .putExtra("title", song.getTitle()));
                    }
                });
            } catch (Exception e) {
                // Any failure while binding, such as a position past englishTitle's end, is only
                // printed, leaving the row partly filled.
                e.printStackTrace();
            }
        }

        /**
         * Finds the row's two text views and its clickable layout once, so each bind only sets the
         * text and the listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvEnglishTitle;
            TextView tvTitle;
            LinearLayout layBack;

            ViewHolder(View itemView) {
                super(itemView);
                tvEnglishTitle = itemView.findViewById(R.id.tvEnglishTitle);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                layBack = itemView.findViewById(R.id.layBack);
            }
        }
    }
}
