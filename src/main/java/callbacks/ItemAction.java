package callbacks;

/**
 * What a list of search results was opened for; handed back with each click so that one listener
 * can serve several lists.
 */
public interface ItemAction {
}
