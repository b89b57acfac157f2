/*
 * Base type for view models; onCleared is an empty hook that subclasses may override.
 */
package unnamed;

public abstract class ViewModelBase {

	public void onCleared() {
	}
}
