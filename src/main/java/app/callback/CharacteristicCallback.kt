/*
 * Forwards each characteristic payload, with its UUID, unchanged to the DataSender singleton.
 */
package app.callback

import app.protocol.DataSender
import bleapi.CharacteristicListener

class CharacteristicCallback : CharacteristicListener {

    override fun onData(uuid: String, data: ByteArray) {
        DataSender.getInstance().sendData(uuid, data)
    }

}
