/*
 * Shows a list of permission rows and drives each trip to a permission's settings page and back.
 * onCreate takes the rows from the arguments. onCreateView then builds the adapter first and the
 * PermissionSettingHelper second, giving the helper the adapter, this fragment and
 * finishWhenAllGranted. Each onResume first confirms the permission just visited and then
 * refreshes all states. finishWhenAllGranted closes the host activity once every row is on. The
 * permissions list is the one shared state that the adapter and the helper both read.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionListHelper;

import java.util.ArrayList;

import unnamed.PermissionSettingHelper;

/**
 * The permission rows of the repair screen. A tap (or repair) opens the permission's settings
 * through PermissionSettingHelper; back on screen the rows are re-checked, and once all are on the
 * screen closes with back(true). With autoStart the first permission still off is opened at once.
 */
public class PermissionListFragment extends Fragment {
    /**
     * newInstance stores either an id or a whole list under these keys; onCreate uses the list
     * when present and otherwise the id.
     */
    private static final String ARG_PERMISSION_ID = "permission_id";
    private static final String ARG_PERMISSION_LIST = "permission_list";
    private static final String ARG_AUTO_START = "auto_start";

    /**
     * Final and only filled in place, so the adapter and the helper always see the same list
     * object.
     */
    private final ArrayList<AutoPermission> permissions = new ArrayList<>();
    private PermissionSettingHelper settingHelper;
    private RecyclerView.Adapter<RowHolder> adapter;
    /**
     * Cleared after the first automatic repair so that later resumes do not start it again.
     * onCreate reads it from the arguments each time, so a recreated fragment starts with it set.
     */
    private boolean autoStart;

    public static PermissionListFragment newInstance(int permissionId, boolean autoStart) {
        Bundle args = new Bundle();
        args.putInt(ARG_PERMISSION_ID, permissionId);
        args.putBoolean(ARG_AUTO_START, autoStart);
        PermissionListFragment fragment = new PermissionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PermissionListFragment newInstance(ArrayList<AutoPermission> permissions, boolean autoStart) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSION_LIST, permissions);
        args.putBoolean(ARG_AUTO_START, autoStart);
        PermissionListFragment fragment = new PermissionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from a newInstance method; a fragment created without them fails
        // here on the null bundle.
        Bundle args = getArguments();
        ArrayList<AutoPermission> list = args.getParcelableArrayList(ARG_PERMISSION_LIST);
        if (list != null) {
            permissions.addAll(list);
        } else {
            // A missing id reads as 0 and still yields one row from getPermissionById.
            permissions.add(PermissionListHelper.getPermissionById(args.getInt(ARG_PERMISSION_ID)));
        }
        autoStart = args.getBoolean(ARG_AUTO_START);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.permissions_fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.permissions_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.permissions_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                final AutoPermission permission = permissions.get(position);
                holder.icon.setImageResource(permission.getIconRes());
                holder.title.setText(permission.getTitle());
                holder.state.setText(permission.isGranted() ? R.string.permissions_granted : R.string.permissions_not_granted);
                // The lambda reads settingHelper when a row is tapped, not when it is bound, and
                // the field is assigned below before any row can be tapped.
                holder.itemView.setOnClickListener(v -> settingHelper.startPermissionSetting(permission));
            }

            @Override
            public int getItemCount() {
                return permissions.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Created after the adapter because it takes the adapter as an argument, and it must exist
        // before onResume, which uses it unchecked.
        settingHelper = new PermissionSettingHelper(adapter, this, this::finishWhenAllGranted);
        view.findViewById(R.id.permissions_repair_btn).setOnClickListener(v -> onClickRepair());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission just visited is confirmed before the general refresh, and the callback
        // may already close the screen here.
        if (settingHelper.getCurrentPermission() != null) {
            settingHelper.confirmPermission(permissions, this::finishWhenAllGranted);
        }
        // Example: with autoStart set, the first resume whose update returns a positive count
        // clears the flag and runs repair once; a later resume that returns 2 only refreshes.
        if (settingHelper.updatePermissionStates(permissions) > 0 && autoStart) {
            autoStart = false;
            onClickRepair();
        }
    }

    private void finishWhenAllGranted() {
        // instanceof also rejects a null activity after detach. The isFinishing test stops a
        // second back(true) when both callbacks fire.
        if (settingHelper.areAllGranted(permissions) && getActivity() instanceof PermissionListActivity
                && !getActivity().isFinishing()) {
            ((PermissionListActivity) getActivity()).back(true);
        }
    }

    public void resetAllState() {
        // State 0 makes every row read as not granted until the next update.
        for (AutoPermission permission : permissions) {
            permission.setPermissionState(0);
        }
        // Null until onCreateView runs, so a call made before the view exists resets only the
        // data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onClickRepair() {
        settingHelper.startPermissions(permissions);
    }

    /**
     * Keeps the three views found once per row, so binding does not search the layout again.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView state;

        RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.permissions_item_icon);
            title = itemView.findViewById(R.id.permissions_item_title);
            state = itemView.findViewById(R.id.permissions_item_state);
        }
    }
}
