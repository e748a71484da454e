package app.ralmetix.view

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew

interface RalmetixTransportView : MessageView {

  /**
   * Abstract; there is no line-names callback, unlike TransportView.
   */
  fun onLoadStart3() = Unit

  fun onGetPlateNumbers(plateNumbers: List<String>)

  /**
   * The message defaults to null, so a failure can be reported without text.
   */
  fun onGetLineInfoFailure(message: String? = null)

  fun onGetLineInfo(lineInfo: LineInfo)

  /**
   * The line request succeeded without a line: reported as a failure without text.
   */
  fun onGetLineInfo() {
    onGetLineInfoFailure(null)
  }

  fun onGetCarTypes(carTypes: List<CarType>)

  fun onGetRecommendTransport(recommendTransport: RecommendTransport?)

  /**
   * Recommended transports could not be loaded; no-op by default.
   */
  fun onGetRecommendTransportFailure() = Unit

  fun onGetChargeRules(chargeRules: ChargeRulesInfoNew?)

}
