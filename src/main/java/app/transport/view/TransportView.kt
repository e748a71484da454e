/*
 * View callbacks for loading transport data: plate numbers, line info, car types, line names,
 * recommendations and charge rules. Every callback here must be implemented.
 */
package app.transport.view

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew

interface TransportView : MessageView {

  fun onLoadStart2()

  fun onGetPlateNumbers(plateNumbers: List<String>)

  /**
   * Callers may omit the message, which then arrives as null.
   */
  fun onGetLineInfoFailure(message: String? = null)

  fun onGetLineInfo(lineInfo: LineInfo)

  fun onGetCarTypes(carTypes: List<CarType>)

  fun onGetLineNames(lineNames: List<String>)

  /**
   * Both recommendTransport and chargeRules are nullable, so implementations must handle an empty
   * result.
   */
  fun onGetRecommendTransport(recommendTransport: RecommendTransport?)

  fun onGetChargeRules(chargeRules: ChargeRulesInfoNew?)

}
