/*
 * Shows the user's groups as an expandable tree and lets them create, rename and delete groups and
 * sub groups, and attach attributes, drivers, geofences, notifications and commands to a group.
 * onCreate injects the dependencies and attaches this activity as the view of every presenter.
 * onStart reloads the groups and onStop disposes every presenter, so each return to the screen
 * starts again from a fresh load. After every change the whole tree is rebuilt from groupList,
 * through showGroups2 or refreshTree, rather than patched node by node. Row actions record the
 * clicked node in shared fields that later callbacks read. The group menu stores its group in
 * selectedGroup and in the inherited owner for the attach dialogs that follow.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;
import com.skydoves.powermenu.PowerMenu;
import com.unnamed.b.atv.view.AndroidTreeView;

import in.norvano.android.gpstracker.holders.DialogViewHolder;
import in.norvano.android.gpstracker.holders.GroupTreeRootItemHolder;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.AttributeParser;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.GroupTree;
import in.norvano.android.gpstracker.mvp.model.GroupedModel;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.TreeNode;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.PermissionListener;
import in.norvano.android.gpstracker.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.GroupCollectionComponent;

import app.di.GeofenceListModule;
import app.di.GroupListModule;
import app.di.NetworkModule;
import app.di.GroupEditModule;
import app.di.CommandListModule;
import app.di.PermissionModule;
import app.di.DriverListModule;
import app.di.NotificationListModule;
import app.di.AttributeModule;

import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupEditPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;

import app.mvp.view.AttributeView;
import app.mvp.view.CommandView;
import app.mvp.view.DriverListView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.GroupListView;
import app.mvp.view.GroupView;
import app.mvp.view.NotificationListView;
import app.mvp.view.PermissionView;

/**
 * Implements one view interface per presenter; callbacks for lists this screen does not display
 * are left empty.
 */
public class ERTH_GroupCollectionActivity extends CommonAttributesActivity implements GroupListView, GroupView, AttributeView, DriverListView, GeofenceListView, PermissionListener, PermissionView, NotificationListView, CommandView {

    @Inject
    public GroupListPresenter groupPresenter;
    @Inject
    public GroupEditPresenter groupEditor;
    @Inject
    public Gson gson;
    @Inject
    public User user;
    @Inject
    public PermissionPresenter permissionPresenter;
    @Inject
    public AttributePresenter attributePresenter;
    @Inject
    public DriverListPresenter driverPresenter;
    @Inject
    public GeofenceListPresenter geofencePresenter;
    @Inject
    public NotificationListPresenter notificationPresenter;
    @Inject
    public CommandListPresenter commandPresenter;

    /**
     * Holds the most recently built group menu; showPermissionsMenu replaces it on every call and
     * onBackPressed checks it.
     */
    PowerMenu powerMenu;
    DialogViewHolder dialogViewHolder;
    /**
     * Flat list of every group shown, and the only source each tree rebuild reads. It stays null
     * until the first load, and showGroupUpdate is the only method that creates it when it is
     * missing.
     */
    List<Group> groupList;
    @Inject
    public AppStates appStates;
    /**
     * Group whose menu was opened last; the attach callbacks reload presenters for it, and
     * onAttributeDialogDismissed saves it.
     */
    private Group selectedGroup;
    GroupTree groupTree;
    AndroidTreeView treeView;
    com.unnamed.b.atv.model.TreeNode rootTreeNode;
    /**
     * Set by a row's add or edit action and reset to null by its attribute action; showGroupUpdate
     * uses clickedTreeNode as the parent of a newly created sub group.
     */
    com.unnamed.b.atv.model.TreeNode clickedTreeItem;
    TreeNode clickedTreeNode;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The dialog's labels depend on groupId and isEdit. A non-zero groupId means a sub group of
     * that parent, and the new or edited Group is given that parent id; zero uses the top-level
     * wording and leaves groupId untouched. isEdit needs a non-null group because its name is
     * prefilled. The row edit action passes 0, so editing a sub group shows the top-level wording
     * and keeps its existing parent.
     */
    private void showGroupDialog(Group group, long groupId, boolean isEdit)
    {
        View view= getLayoutInflater().inflate(R.layout.erth_dialog_txt_submit, null);
        // Kept in a field because persistGroup reads the typed name from it when submit is
        // pressed.
        dialogViewHolder=new DialogViewHolder(view);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        // The submit listener captures this same instance, so an edit writes into the caller's
        // Group object.
        Group create = (group == null) ? new Group() : group;
        if(groupId!=0)
        {
            setTextViewValue(dialogViewHolder.getTxtHeader(), "Sub Group Name");
            if(isEdit)
            {
                setEditTextValue(dialogViewHolder.getTxtName(), group.getName());
                setTextViewValue(dialogViewHolder.getDialogHeader(), "Update Sub Group");
            }
            else {
                setTextViewValue(dialogViewHolder.getDialogHeader(), "Create Sub Group");
            }
            create.setGroupId(groupId);
        }
        else
        {
            setTextViewValue(dialogViewHolder.getTxtHeader(), "Group Name");
            if(isEdit)
            {
                setEditTextValue(dialogViewHolder.getTxtName(), group.getName());
                setTextViewValue(dialogViewHolder.getDialogHeader(), "Update Group");
            }
            else {
                setTextViewValue(dialogViewHolder.getDialogHeader(), "Create Group");
            }
        }
        // Submit saves first and then dismisses the dialog.
        dialogViewHolder.getBtnUpdate().setOnClickListener((View view1)->{saveGroup(create, isEdit, alertDialog, view1);});
        alertDialog.show();
    }

    /**
     * Works depth first. It creates the node for treeItem under parent, then recurses so that each
     * child is added under the node just made, which mirrors getChildren at any depth. A child
     * collection that EmptyUtils reports as empty ends the recursion.
     */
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
     * Wraps treeItem in a tree-view node that carries a GroupTreeRootItemHolder; the holder's add, edit
     * and attribute actions open the dialogs and the menu. A null parent attaches the node to
     * rootTreeNode instead.
     */
    private com.unnamed.b.atv.model.TreeNode createTreeItem(com.unnamed.b.atv.model.TreeNode parent, TreeNode treeItem)
    {
        GroupTreeRootItemHolder holder = new GroupTreeRootItemHolder(this);
        holder.setContainerStyle(R.style.TreeNodeStyleCustom);
        holder.setListener(new GroupTreeRootItemHolder.OnItemActionListener() {
            @Override
            public void onAdd(com.unnamed.b.atv.model.TreeNode node, TreeNode tree) {
                clickedTreeItem=node;
                clickedTreeNode=tree;
                // Adding under a row creates a child of that row's group; for example, a row with
                // id 5 gives a new group with groupId 5.
                showGroupDialog(null, tree.getGroup().getId(), false);
            }

            @Override
            public void onEdit(com.unnamed.b.atv.model.TreeNode node, TreeNode tree) {
                clickedTreeItem=node;
                clickedTreeNode=tree;
                showGroupDialog(tree.getGroup(), 0, true);
            }

            @Override
            public void onAttributeMenu(com.unnamed.b.atv.model.TreeNode node, TreeNode tree, View view) {
                // The menu path works from selectedGroup and does not use the clicked-row fields,
                // so they are reset here.
                clickedTreeItem=null;
                clickedTreeNode=null;
                showPermissionsMenu(tree.getGroup(), view);
            }
        });

        com.unnamed.b.atv.model.TreeNode node=new com.unnamed.b.atv.model.TreeNode(treeItem).setViewHolder(holder);
        if(parent==null)
        {
            rootTreeNode.addChild(node);
        }
        else
        {
            parent.addChild(node);
        }
        return node;
    }

    /**
     * Replaces rootTreeNode on every call and adds every group-map entry, in the map's iteration
     * order, with all its descendants. The AndroidTreeView must be created from rootTreeNode only
     * after this returns.
     */
    private void buildTree(GroupTree tree)
    {
        rootTreeNode = com.unnamed.b.atv.model.TreeNode.root();
        for(Map.Entry<Long, TreeNode> entry:tree.getGroupMap().entrySet())
            addTreeNodes(rootTreeNode, entry.getValue());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_group_selection);
        // Binding has to follow setContentView so that the container and toolbar views exist.
        ButterKnife.bind(this);
        setupToolbar(toolbar, "All Groups", null, true);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection must finish before the user is saved and before initPresenters, because both
        // use injected fields.
        GroupCollectionComponent.builder()
                .appComponent(appComponent)
                .groupListModule(new GroupListModule())
                .groupEditModule(new GroupEditModule())
                .presenterModule(new GeofenceListModule())
                .userModule(new DriverListModule())
                .groupModule(new AttributeModule())
                .commandListModule(new CommandListModule())
                .permissionModule(new PermissionModule())
                .notificationListModule(new NotificationListModule())
                .networkModule(new NetworkModule()).build().inject(this);
        appComponent.getPreferences().sendUser(user);
        initPresenters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A user who is read-only and not an admin gets no add action, so the toolbar cannot open
        // the create dialog for them.
        if (!UserPermissions.isReadonlyNonAdmin(user)) {
            getMenuInflater().inflate(R.menu.erth_add_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                // The toolbar add action creates a top-level group: groupId 0, not an edit.
                showGroupDialog(null, 0, false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // an open group menu is closed first
        if(powerMenu!=null && powerMenu.isShowing())
        {
            powerMenu.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after the onStop that disposed the presenters, so the group list is
        // requested again each time the screen returns.
        groupPresenter.reset();
        groupPresenter.loadForUser();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every presenter is disposed when the activity stops, including ones that never loaded;
        // onStart reloads only groupPresenter.
        groupPresenter.dispose();
        groupEditor.dispose();
        permissionPresenter.dispose();
        attributePresenter.dispose();
        driverPresenter.dispose();
        geofencePresenter.dispose();
        notificationPresenter.dispose();
        commandPresenter.dispose();
    }
    
    /**
     * Runs once, from onCreate. onStop only disposes the presenters, so these attachments serve
     * every later onStart.
     */
    private void initPresenters()
    {
        groupEditor.setView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        driverPresenter.setView(this);
        geofencePresenter.setView(this);
        notificationPresenter.attachView(this);
        commandPresenter.attachView(this);
        groupPresenter.setView(this);
    }

    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showGroups(List<Group> groups) {
        // Both group-list callbacks rebuild the tree the same way, through showGroups2.
        showGroups2(groups);
    }

    @Override
    public void showGroupList(List<Group> groups) {
        showGroups2(groups);
    }

    /**
     * Removes the group from groupList using the list's equality for Group, moves its direct
     * children to the top level by setting their groupId to 0, then rebuilds. Example: deleting A
     * (id 1) that has a child B (groupId 1) leaves B at the root with groupId 0, while B's own
     * children still point at B.
     */
    @Override
    public void showGroupDelete(Group group) {
        groupList.remove(group);
        // sub groups of the deleted group become top level groups
        for(GroupedModel sG:groupList)
        {
            if(sG.getGroupId()==group.getId())
                sG.setGroupId(0);
        }
        refreshTree();
    }

    /**
     * Appends a newly created group to groupList, first creating the list if nothing has loaded
     * yet. refreshTree then rebuilds groupTree from groupList, so the group's own groupId decides
     * where it appears in the rebuilt tree.
     */
    @Override
    public void showGroupUpdate(Group group) {
        if(groupList==null)
            groupList=new ArrayList<>();
        groupList.add(group);
        TreeNode tree=new TreeNode(group);
        if(group.getGroupId()==0)
        {
            if(groupTree!=null)
                groupTree.getGroupMap().put(group.getId(), tree);
        }
        else
        {
            tree.setParent(clickedTreeNode);
        }
        refreshTree();
    }

    /**
     * Removes the first group with the same id and appends the new copy, so an updated group moves
     * to the end of groupList; if no id matches, the group is simply added. Example: [A(1), B(2),
     * C(3)] updated with B' becomes [A, C, B'].
     */
    @Override
    public void showGroup(Group group) {
        ListIterator<Group> it=groupList.listIterator();
        while(it.hasNext())
            if(it.next().getId()==group.getId())
            {
                it.remove();
                break;
            }
        groupList.add(group);
        refreshTree();
    }

    /**
     * Clears the container, then rebuilds groupTree, rootTreeNode and a new AndroidTreeView from
     * groupList. It does nothing while container is not bound. It uses the TreeNodeStyleCustom
     * container style, whereas the load path uses TreeNodeStyleDivided.
     */
    private void refreshTree()
    {
        if(container!=null)
        {
            container.removeAllViews();
            groupTree=new GroupTree(groupList);
            buildTree(groupTree);
            treeView = new AndroidTreeView(this, rootTreeNode);
            treeView.setDefaultAnimation(true);
            treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
            treeView.setUse2dScroll(true);
            container.addView(treeView.getView());
            treeView.setUseAutoToggle(true);
            treeView.expandAll();
        }
    }

    /**
     * Keeps the passed list itself as groupList, so later edits change the list the presenter
     * delivered. It then builds the tree and adds it to the container in the same steps as
     * refreshTree.
     */
    private void showGroups2(List<Group> groups) {
        if(container!=null)
        {
            container.removeAllViews();
        }
        groupList=groups;
        groupTree = new GroupTree(groupList);
        buildTree(groupTree);
        treeView = new AndroidTreeView(this, rootTreeNode);
        treeView.setDefaultAnimation(true);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        treeView.setUse2dScroll(true);
        container.addView(treeView.getView());
        treeView.setUseAutoToggle(true);
        treeView.expandAll();
    }

    /**
     * Persisting comes before dismissing, so the name is read from the dialog while it is still
     * showing.
     */
    private void saveGroup(Group group, boolean isEdit, AlertDialog dialog, View view)
    {
        persistGroup(group, isEdit);
        dialog.dismiss();
    }

    /**
     * Runs from the delete confirmation. The group is handed to groupEditor before delete is
     * called, and the confirmation is dismissed after delete returns.
     */
    private void deleteGroup(Group group, cn.pedant.SweetAlert.SweetAlertDialog alertDialog) {
        groupEditor.setGroup(group);
        groupEditor.delete();
        alertDialog.dismiss();
    }

    /**
     * An id of 0 is treated as a group not yet created and only shows a toast. Otherwise the
     * inherited owner is pointed at this group and the group is kept in selectedGroup before the
     * menu is built, because every later attach callback reads them.
     */
    private void showPermissionsMenu(Group group, View view) {
        if(group.getId()==0)
        {
            showToast("Can't attach permissions without creating Group");
        }
        else {
            owner.setOwnerClass(Group.class);
            owner.setOwnerId(group.getId());
            this.selectedGroup = group;
            // The listener identifies menu items by their label, so these strings must all differ;
            // if two were equal, the first matching branch would always win.
            String computed = getString(R.string.sharedComputedAttributes);
            String drivers = getString(R.string.sharedDrivers);
            String geofence = getString(R.string.sharedGeofences);
            String notification = getString(R.string.sharedNotifications);
            String command = getString(R.string.sharedCommands);
            String attributes = getString(R.string.sharedAttributes);
            String delete = getString(R.string.sharedDelete);
            this.powerMenu = new PowerMenu.Builder(this)
                    .addItem(new com.skydoves.powermenu.PowerMenuItem(computed, false))
                    .addItem(new com.skydoves.powermenu.PowerMenuItem(drivers, false))
                    .addItem(new com.skydoves.powermenu.PowerMenuItem(geofence, false))
                    .addItem(new com.skydoves.powermenu.PowerMenuItem(notification, false))
                    .addItem(new com.skydoves.powermenu.PowerMenuItem(command, false))
                    .addItem(new com.skydoves.powermenu.PowerMenuItem(attributes, false))
                    .addItem(new com.skydoves.powermenu.PowerMenuItem(delete, false))
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setTextColor(getColorCompat(R.color.header_1))
                    .setSelectedTextColor(-1)
                    .setMenuColor(-1)
                    .setOnMenuItemClickListener((position, item) -> {
                        // The menu is closed with the same call onBackPressed uses, before any
                        // action starts.
                        powerMenu.dismiss();
                        if (item.title.equals(computed)) {
                            // Each list action clears the pending permission and loads with its
                            // "only" flag set. The callbacks further down that open an attach
                            // dialog then reload the same presenter for selectedGroup with that
                            // flag turned off.
                            permissionPresenter.clearPermission();
                            attributePresenter.setUser(user);
                            attributePresenter.setFlagEnabled(true);
                            attributePresenter.setAttributesOnly(true);
                            attributePresenter.load();
                        } else if (item.title.equals(drivers)) {
                            permissionPresenter.clearPermission();
                            driverPresenter.setUser(user);
                            driverPresenter.setActive(true);
                            driverPresenter.setPastOnly(true);
                            driverPresenter.loadDrivers();
                        } else if (item.title.equals(geofence)) {
                            permissionPresenter.clearPermission();
                            geofencePresenter.setUser(user);
                            geofencePresenter.setActive(true);
                            geofencePresenter.setPastOnly(true);
                            geofencePresenter.loadGeofences();
                        } else if (item.title.equals(notification)) {
                            permissionPresenter.clearPermission();
                            notificationPresenter.setUser(user);
                            notificationPresenter.setFlagEnabled(true);
                            notificationPresenter.setNotificationsOnly(true);
                            notificationPresenter.load();
                        } else if (item.title.equals(command)) {
                            permissionPresenter.clearPermission();
                            commandPresenter.setUser(user);
                            commandPresenter.setFlag(true);
                            commandPresenter.setCommandsOnly(true);
                            commandPresenter.load();
                        } else if (item.title.equals(attributes)) {
                            // Attributes go through loadAttributes with the user and the group,
                            // not through a presenter load.
                            loadAttributes(user, group);
                        } else if (item.title.equals(delete)) {
                            // Deletion needs confirmation; the confirmation dialog is passed to
                            // deleteGroup so it can be dismissed there.
                            showCancelableDialog("Are you sure?", "Can't recover the Group.", "Delete!", (alertDialog) -> deleteGroup(group, alertDialog));
                        }
                    })
                    .build();
            powerMenu.showAsDropDown(view);
        }
    }

    /**
     * Copies the typed name from the current dialog into the group, then sends it through
     * groupEditor: update for an edit, create otherwise.
     */
    private void persistGroup(Group group, boolean isEdit)
    {
        group.setName(getEditTextValue(dialogViewHolder.getTxtName()));
        groupEditor.setGroup(group);
        if(isEdit)
        {
            groupEditor.update();
        }
        else
        {
            groupEditor.create();
        }
    }

    @Override
    public void showAttributes(List<Attribute> attributes) {

    }

    @Override
    public void showAttributeTypes(List<Attribute> types) {
        // Passes the list to openAttachList with the owner set in showPermissionsMenu. The driver,
        // geofence, notification and command counterparts below do the same.
        openAttachList(listFragment, owner, types, this);
    }

    /**
     * Closing the attribute dialog saves selectedGroup through groupEditor.update, so the changes
     * made to it go out as one group update.
     */
    @Override
    public void onAttributeDialogDismissed() {
        groupEditor.setGroup(selectedGroup);
        groupEditor.update();
    }

    @Override
    public void onLoadStarted() {
        // attribute definitions that can be set on a group
        attributeList=parseList(gson, AttributeParser.class, readRawResource(R.raw.group_attributes));
    }

    @Override
    public void showAttributeValues(List<Attribute> list) {
        // An empty list only shows a toast. Otherwise the attach dialog opens over the full list,
        // and the presenter reloads for selectedGroup with attributesOnly off.
        if(list.isEmpty())
            showToast("You don't have Attributes!");
        else
        {
            showAttachDialog(user, "Attach Attributes", list);
            attributePresenter.setGroup(selectedGroup);
            attributePresenter.setAttributesOnly(false);
            attributePresenter.load();
        }
    }

    @Override
    public void showAttributeFilter(List<Attribute> list) {

    }

    @Override
    public void onPermissionAdded(Permission permission) {
        // Ticking or unticking an item in the attach list forwards its permission to
        // permissionPresenter.
        permissionPresenter.attachPermission(permission);
    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void showPermission(Permission permission) {
        // Deselects the permission's property id in listFragment; nothing happens when no list is
        // open.
        if(listFragment!=null)
            listFragment.deselectItem(permission.getPropertyId());
    }

    @Override
    public void showDriverList(List<Driver> drivers) {

    }

    @Override
    public void showDriverFilter(List<Driver> drivers) {

    }

    @Override
    public void showDrivers(List<Driver> drivers) {
        openAttachList(listFragment, owner, drivers, this);
    }

    @Override
    public void showDriverSearch(List<Driver> drivers) {
        // Follows the same empty check and reload as showAttributeValues, for drivers; the group
        // is set before pastOnly is turned off.
        if(drivers.isEmpty())
            showToast("You don't have Drivers!");
        else
        {
            showAttachDialog(user, "Attach Drivers", drivers);
            driverPresenter.setGroup(selectedGroup);
            driverPresenter.setPastOnly(false);
            driverPresenter.loadDrivers();
        }
    }

    @Override
    public void showGeofenceList(List<Geofence> geofences) {

    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        // Follows the same pattern for geofences; here pastOnly is turned off before the group is
        // set.
        if(geofences.isEmpty())
            showToast("You don't have Geofence!");
        else
        {
            showAttachDialog(user, "Attach Geofences", geofences);
            geofencePresenter.setPastOnly(false);
            geofencePresenter.setGroup(selectedGroup);
            geofencePresenter.loadGeofences();
        }
    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {
        openAttachList(listFragment, owner, geofences, this);
    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {

    }

    @Override
    public void showPermissionUpdate(Permission permission) {
        // Selects the permission's property id in listFragment, the counterpart of showPermission.
        if(listFragment!=null)
            listFragment.selectItem(permission.getPropertyId());
    }

    @Override
    public void showNotificationList(List<Notification> notifications) {

    }

    @Override
    public void showNotificationFilter(List<Notification> notifications) {
        if(notifications.isEmpty())
            showToast("You don't have Notifications!");
        else
        {
            // Before the dialog opens, each notification gets a display name from the string
            // resource keyed by UiHelper.toEventKey of its type, so the attach list shows that
            // text.
            for(Notification notification:notifications)
                notification.setShowName(resolveStringResource(UiHelper.toEventKey(notification.getType())));
            showAttachDialog(user, "Attach Notifications", notifications);
            notificationPresenter.setGroup(selectedGroup);
            notificationPresenter.setNotificationsOnly(false);
            notificationPresenter.load();
        }
    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        openAttachList(listFragment, owner, notifications, this);
    }

    @Override
    public void showNotificationHistory(List<Notification> notifications) {

    }

    @Override
    public void showCommandResults(List<Command> list) {

    }

    @Override
    public void showCommandQueue(List<Command> commands) {
        // Follows the same empty check and reload as the other attach lists, for commands, turning
        // commandsOnly off.
        if(commands.isEmpty())
            showToast("You don't have Commands!");
        else
        {
            showAttachDialog(user, "Attach Commands", commands);
            commandPresenter.setGroup(selectedGroup);
            commandPresenter.setCommandsOnly(false);
            commandPresenter.load();
        }
    }

    @Override
    public void showCommands(List<Command> commands) {

    }

    @Override
    public void showCommandHistory(List<Command> commands) {
        openAttachList(listFragment, owner, commands, this);
    }

    /**
     * The permission presenter reports the result of an attach or detach with this message.
     */
    @Override
    public void showPermissionName(String message) {
        showToast(message);
    }

    /**
     * The presenters call this before each request; the tree and the open lists stay as they are.
     */
    @Override
    public void showEmpty() {

    }
}
