/*
 * Callbacks that deliver Command lists to a view as the command list, history, results or queue.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Command;

import java.util.List;

public interface CommandView extends BaseView{
    void showCommands(List<Command> data);
    void showCommandHistory(List<Command> data);
    void showCommandResults(List<Command> data);
    void showCommandQueue(List<Command> data);

}
