/*
 * Lets the user pick one group from a tree and returns it to the calling activity. The group list
 * arrives as intent data and is arranged by GroupTree into tree rows. Tapping a row hands its
 * Group to returnSelectedGroup, which puts it into the result intent and finishes. Leaving by the
 * home button finishes without setting a result, so the caller receives the platform's cancelled
 * result.
 */
package in.norvano.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;
import com.unnamed.b.atv.view.AndroidTreeView;

import in.norvano.android.gpstracker.holders.SelectGroupHolder;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.GroupTree;
import in.norvano.android.gpstracker.mvp.model.TreeNode;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.GroupSelectComponentImpl;

import app.di.NetworkModule;

public class ERTH_GroupSelectActivity extends BaseActivity {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    public User user;
    AndroidTreeView treeView;
    @Inject
    public AppStates appStates;
    @Inject
    public Gson gson;
    /**
     * Starts empty, but onCreate replaces it with the intent data.
     */
    List<Group> groupList=new ArrayList<>();
    GroupTree groupTree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_group_selection);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Select Group", null, true);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        GroupSelectComponentImpl.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule()).build().inject(this);
        sendUserUpdate(appComponent, user);
        // collectionType comes from an anonymous TypeToken<List<Group>> subclass and tells
        // getIntentDataAs to read a list of groups.
        Type collectionType = new com.google.gson.reflect.TypeToken<List<Group>>() {}.getType();
        groupList=getIntentDataAs(gson, collectionType);
        groupTree = new GroupTree(groupList);
        // The root is a local variable because this tree is built once and never rebuilt.
        com.unnamed.b.atv.model.TreeNode root = com.unnamed.b.atv.model.TreeNode.root();
        buildTree(root, groupTree);
        treeView = new AndroidTreeView(this, root);
        treeView.setDefaultAnimation(true);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        treeView.setSelectionModeEnabled(true);
        treeView.setUse2dScroll(true);
        container.addView(treeView.getView());
        treeView.setUseAutoToggle(true);
        treeView.expandAll();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addTreeNodes(com.unnamed.b.atv.model.TreeNode parent, TreeNode treeItem)
    {
        com.unnamed.b.atv.model.TreeNode item=createTreeItem(parent, treeItem);
        if(!EmptyUtils.isEmptyCollection(treeItem.getChildren()))
        {
            for(TreeNode node:treeItem.getChildren())
            {
                addTreeNodes(item, node);
            }
        }
    }

    /**
     * Unlike the collection screen, each node wraps the Group itself rather than the TreeNode, and
     * the holder's only action returns that group.
     */
    private com.unnamed.b.atv.model.TreeNode createTreeItem(com.unnamed.b.atv.model.TreeNode parentTree, TreeNode treeNode)
    {
        SelectGroupHolder groupTreeHolder = new SelectGroupHolder(this);
        groupTreeHolder.setContainerStyle(R.style.TreeNodeStyleCustom);
        groupTreeHolder.setListener((group)-> returnSelectedGroup(group));
        com.unnamed.b.atv.model.TreeNode node=new com.unnamed.b.atv.model.TreeNode(treeNode.getGroup()).setViewHolder(groupTreeHolder);
        parentTree.addChild(node);
        return node;
    }

    /**
     * Adds every group-map entry, with all its descendants, under root, depth first through
     * addTreeNodes.
     */
    private void buildTree(com.unnamed.b.atv.model.TreeNode root, GroupTree groupTree)
    {
        for(Map.Entry<Long, TreeNode> entry:groupTree.getGroupMap().entrySet())
            addTreeNodes(root, entry.getValue());
    }

    /**
     * The group is converted with gson.toJson and stored under the key result_data together with
     * RESULT_OK; the caller must read that same key.
     */
    private void returnSelectedGroup(Group group)
    {
        Intent intent=new Intent();
        intent.putExtra("result_data", gson.toJson(group));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
