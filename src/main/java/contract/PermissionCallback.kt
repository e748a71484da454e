package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.main.model.bean.UpdateBean

/**
 * View of the launch screen's update check (UpdatePresenter): the check's answer arrives in
 * onUpdateCheckResult, a failed check in showMessage.
 */
interface PermissionCallback : MessageView {
    fun onUpdateCheckResult(updateBean: UpdateBean?)
}
