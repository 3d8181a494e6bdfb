// Stand-in for ethanhua Skeleton 1.1.x (com.ethanhua.skeleton.SkeletonScreen), which no reachable
// registry serves: a placeholder shown while a view's content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
