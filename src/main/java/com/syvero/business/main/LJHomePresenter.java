/*
 * Drives the home screen. getToken sends a user with no stored group id to the village picker.
 * Otherwise it fetches a token, saves it through SpAPI and loads the home data into posts,
 * postCount and personCount. onActivityResult stores the picked group id and runs getToken again.
 * updateCount and updatePersonCount reload the whole home but redraw only row 0. addSome attaches
 * HomeAdapter to the view's RecyclerView, and every successful load ends in a notify call on that
 * adapter.
 */
package com.syvero.business.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.bean.TNPHomeInput;
import com.syvero.bean.TNPHomeOutput;
import com.syvero.bean.TNPTokenInput;
import com.syvero.bean.TNPTokenOutput;
import com.syvero.business.village.LJVillageActivity;
import com.syvero.configs.LJConfig;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.utils.SpAPI;
import com.toon.syswin.basic.base.BasicPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The home page of the chosen village: its post count and neighbour count, then its posts.
 */
public class LJHomePresenter extends BasicPresenter<LJHomeContract.View, LJHomeModel> {
    /**
     * Request code for the village picker; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_VILLAGE = 1001;

    /**
     * Only onNext callbacks write posts and the two counts; HomeAdapter reads them on every bind.
     */
    private final List<TNPHomeOutput.Post> posts = new ArrayList<>();
    private final HomeAdapter adapter = new HomeAdapter();
    private int postCount;
    private int personCount;

    public void addSome() {
        RecyclerView rc = mView.getRc();
        rc.setLayoutManager(new LinearLayoutManager(mView.getContext()));
        rc.setAdapter(adapter);
    }

    /**
     * A user who has not chosen a village yet.
     */
    public boolean isNewUser() {
        // True for both a null and an empty stored group id, because TextUtils.isEmpty treats the
        // two alike.
        return TextUtils.isEmpty(SpAPI.THIS.getGroupId());
    }

    /**
     * A new user chooses a village first; else the user's token is fetched and stored, then the
     * village's home is loaded.
     */
    public void getToken() {
        if (isNewUser()) {
            // Stops here; loading resumes when onActivityResult receives a picked village and
            // calls getToken again.
            mView.startActivityForResult(new Intent(mView.getContext(), LJVillageActivity.class).putExtra("groupId", ""), REQUEST_VILLAGE);
            return;
        }
        // Copies the stored group id into the static LJConfig.GroupId, where other code can read
        // it.
        LJConfig.GroupId = SpAPI.THIS.getGroupId();
        TNPTokenInput input = new TNPTokenInput();
        input.userId = SharedPreferencesUtil.getInstance().getUserId();
        Map<String, String> headers = new HashMap<>();
        // userId goes into the body and into the header map.
        headers.put("userId", input.userId);
        mModel.getToken(input, headers).subscribe(new Answer<TNPTokenOutput>() {
            @Override
            public void onNext(TNPTokenOutput output) {
                // The token must be stored first, because loadHome reads it back from SpAPI into
                // the request.
                SpAPI.THIS.setToken(output.token);
                loadHome(new Answer<TNPHomeOutput>() {
                    @Override
                    public void onNext(TNPHomeOutput home) {
                        // Clearing before addAll makes a repeated load replace the list rather
                        // than append to it. addAll needs a non-null home.posts.
                        posts.clear();
                        posts.addAll(home.posts);
                        postCount = home.postCount;
                        personCount = home.personCount;
                        adapter.notifyDataSetChanged();
                        // On this path the loading dialog closes only after the list and counts
                        // are in place.
                        mView.dismissLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Fetches the full home but copies only postCount and redraws only row 0, so posts stay as
     * they were. Nothing happens for a new user, because loadHome returns early.
     */
    public void updateCount() {
        loadHome(new Answer<TNPHomeOutput>() {
            @Override
            public void onNext(TNPHomeOutput home) {
                postCount = home.postCount;
                adapter.notifyItemChanged(0);
            }
        });
    }

    /**
     * Like updateCount, but copies only personCount.
     */
    public void updatePersonCount() {
        loadHome(new Answer<TNPHomeOutput>() {
            @Override
            public void onNext(TNPHomeOutput home) {
                personCount = home.personCount;
                adapter.notifyItemChanged(0);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three checks must pass; a cancelled picker or a null Intent leaves the stored group
        // id untouched and loads nothing.
        if (requestCode == REQUEST_VILLAGE && resultCode == Activity.RESULT_OK && data != null) {
            SpAPI.THIS.setGroupId(data.getStringExtra("groupId"));
            getToken();
        }
    }

    /**
     * Shared by the three loaders. It builds the request from the stored group id, user id and
     * token, then subscribes the caller's Answer, which decides what to copy from the result.
     */
    private void loadHome(Answer<TNPHomeOutput> answer) {
        // Guards the two update methods, which do no new-user check of their own. With no group id
        // no request is sent, and the answer never fires.
        if (isNewUser()) {
            return;
        }
        TNPHomeInput input = new TNPHomeInput();
        input.groupId = SpAPI.THIS.getGroupId();
        input.userId = SharedPreferencesUtil.getInstance().getUserId();
        input.token = SpAPI.THIS.getToken();
        mModel.getHomeData(input).subscribe(answer);
    }

    /**
     * A failed request only closes the loading dialog.
     */
    private abstract class Answer<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mView.dismissLoadingDialog();
        }
    }

    /**
     * Row 0 shows the counts, the rows after it the posts.
     */
    private class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row, the counts row included, uses the platform two-line item, so one view
            // type is enough.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView text1 = holder.itemView.findViewById(android.R.id.text1);
            TextView text2 = holder.itemView.findViewById(android.R.id.text2);
            // Row 0 puts each count after its label; postCount 12 and personCount 30 show as the
            // post label with 12 and the neighbour label with 30.
            if (position == 0) {
                text1.setText("帖子 " + postCount);
                text2.setText("邻居 " + personCount);
            } else {
                // Shifted by one for the counts row: position 3 shows posts.get(2).
                text1.setText(posts.get(position - 1).title);
                text2.setText(posts.get(position - 1).userName);
            }
        }

        @Override
        public int getItemCount() {
            // One more than posts for the counts row, so an empty list still shows row 0.
            return posts.size() + 1;
        }
    }
}
