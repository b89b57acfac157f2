/*
 * Does its work when the animation starts. Running apps come from ProcessManager and the ignore
 * list from PrimaryPackageStore, and every running package not on that list goes to one
 * killProcesses call.
 */
package unnamed;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Boosts when the rocket starts: kills the running apps that are not on the ignore list.
 */
class ShortcutBoostStartListener extends AnimatorListenerBase {
  final ShortcutBoostAnimationRunnable owner;

  ShortcutBoostStartListener(ShortcutBoostAnimationRunnable runnable) {
    this.owner = runnable;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    ProcessManager processManager = ProcessManager.getInstance(this.owner.activity);
    List<String> ignored = new PrimaryPackageStore(this.owner.activity).getAll();
    List<String> packages = new ArrayList<>();
    for (AppInfo appInfo : processManager.getRunningApps()) {
      // A package on the ignore list is spared. Matching is by exact package name, and the kill
      // list is complete before anything is killed.
      if (!ignored.contains(appInfo.getPackageName())) {
        packages.add(appInfo.getPackageName());
      }
    }
    processManager.killProcesses(packages);
  }
}
