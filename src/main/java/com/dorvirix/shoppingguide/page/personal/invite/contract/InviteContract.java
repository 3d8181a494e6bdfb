package com.dorvirix.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.MvpView;

/**
 * The invite page's view, as its presenter sees it.
 */
public interface InviteContract {

    interface InviteView extends MvpView {
        void showInviteInfo(InvitePosterEntity invitePosterEntity);
    }
}
