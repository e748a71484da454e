package eventbus

import org.greenrobot.eventbus.EventBus

/**
 * The bus bridge events go through: the default EventBus, the one screens register on.
 */
object EventBusHolder {

    @JvmStatic
    fun getBus(): EventBus = EventBus.getDefault()
}
