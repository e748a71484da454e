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
  fun onLoadStart3()

  fun onGetPlateNumbers(plateNumbers: List<String>)

  /**
   * The message defaults to null, so a failure can be reported without text.
   */
  fun onGetLineInfoFailure(message: String? = null)

  fun onGetLineInfo(lineInfo: LineInfo)

  fun onGetCarTypes(carTypes: List<CarType>)

  fun onGetRecommendTransport(recommendTransport: RecommendTransport)

  fun onGetChargeRules(chargeRules: ChargeRulesInfoNew)

}
