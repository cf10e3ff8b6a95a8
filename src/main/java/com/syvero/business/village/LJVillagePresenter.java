/*
 * Fills the village picker. getMapVillages sends the last network location when there is one, and
 * getVillages sends none; both go through load, which replaces villages and redraws.
 * VillageAdapter shows one name per row and marks the view's current group id. A tap passes the
 * village to choose, which returns groupId and groupName and finishes the screen. addSome attaches
 * the adapter to the view's RecyclerView.
 */
package com.syvero.business.village;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.toon.common.utils.AppContextUtils;
import com.toon.syswin.basic.base.BasicPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Lists the villages, nearest first when the location is known; tapping one is the result.
 */
public class LJVillagePresenter extends BasicPresenter<LJVillageContract.View, LJVillageModel> {
    /**
     * Replaced whole on each successful load; the adapter reads it by position.
     */
    private final List<TNPVillagesOutput> villages = new ArrayList<>();
    private final VillageAdapter adapter = new VillageAdapter();

    public void addSome() {
        RecyclerView rc = mView.getRc();
        rc.setLayoutManager(new LinearLayoutManager(rc.getContext()));
        rc.setAdapter(adapter);
    }

    /**
     * Sends the last location that the network provider knows, when there is one.
     */
    @SuppressLint("MissingPermission")
    public void getMapVillages() {
        LocationManager locationManager = (LocationManager) AppContextUtils.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // Returns a cached fix, possibly null, and does not wait for a new one.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        TNPVillagesInput input = new TNPVillagesInput();
        // With no fix, lat and lng stay null, and the request matches what getVillages sends.
        if (location != null) {
            input.lat = location.getLatitude();
            input.lng = location.getLongitude();
        }
        load(input);
    }

    /**
     * Sends an input whose lat and lng are both null.
     */
    public void getVillages() {
        load(new TNPVillagesInput());
    }

    /**
     * Both entry points end here. On error only the dialog closes, and the previous list stays on
     * screen.
     */
    private void load(TNPVillagesInput input) {
        mModel.getVillages(input).subscribe(new Observer<List<TNPVillagesOutput>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(List<TNPVillagesOutput> list) {
                // Clearing before addAll makes a reload replace the rows rather than append to
                // them.
                villages.clear();
                villages.addAll(list);
                adapter.notifyDataSetChanged();
                mView.dismissLoadingDialog();
            }
        });
    }

    /**
     * Packs the village as the extras groupId and groupName; LJHomePresenter.onActivityResult
     * reads groupId from it.
     */
    private void choose(TNPVillagesOutput village) {
        Intent data = new Intent();
        data.putExtra("groupId", village.groupId);
        data.putExtra("groupName", village.name);
        mView.setResult_(data);
        mView.finish();
    }

    private class VillageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, and the cast in onBindViewHolder
            // relies on that.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Declared final so the click listener can capture it. Each bind sets a fresh
            // listener, so a recycled row picks the village it now shows. The equals call needs a
            // non-null groupId from the server; when it matches mView.getGroupId(), a check mark
            // follows the name.
            final TNPVillagesOutput village = villages.get(position);
            ((TextView) holder.itemView).setText(village.groupId.equals(mView.getGroupId()) ? village.name + " ✓" : village.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(village);
                }
            });
        }

        @Override
        public int getItemCount() {
            return villages.size();
        }
    }
}
