/*
 * One requestTime call sends a single 48-byte UDP request and waits at most timeoutMs for the
 * reply. On success it computes the clock offset from the four standard timestamps. It then stores
 * the server time, a monotonic reference taken from System.nanoTime and the round trip. On any
 * failure it returns false and the three fields keep their earlier values.
 */
package com.brirafen.dynetlib.tool.nettime

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * 简单 SNTP 客户端 (RFC 4330): requestTime 成功后 ntpTime 为服务器时间 (毫秒),
 * ntpTimeReference 为收到响应时的 System.nanoTime() 折算毫秒, 用来推算此后的当前时间。
 */
class SntpClient {

    /**
     * Server time in Unix milliseconds, valid at the moment ntpTimeReference was taken.
     */
    var ntpTime: Long = 0
        private set
    var ntpTimeReference: Long = 0
        private set
    var roundTripTime: Long = 0
        private set

    fun requestTime(host: String, timeoutMs: Int): Boolean {
        var socket: DatagramSocket? = null
        return try {
            socket = DatagramSocket()
            socket.soTimeout = timeoutMs
            val address = InetAddress.getByName(host)
            val buffer = ByteArray(NTP_PACKET_SIZE)
            val request = DatagramPacket(buffer, buffer.size, address, NTP_PORT)
            // First byte 3 | (3 << 3) = 27: leap indicator 0, version 3, client mode 3.
            buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()
            val requestTime = System.currentTimeMillis()
            // nanoTime ticks are monotonic, so the elapsed time measured below is unaffected by
            // changes to the wall clock.
            val requestTicks = System.nanoTime() / 1_000_000
            // The local send time goes in the transmit slot; the server copies it back as
            // originate time.
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
            socket.send(request)
            val response = DatagramPacket(buffer, buffer.size)
            // The reply overwrites the same buffer, so the timestamps read below come from the
            // server's packet.
            socket.receive(response)
            val responseTicks = System.nanoTime() / 1_000_000
            // Local receive time is the send time plus the monotonic elapsed time, not a second
            // reading of the wall clock.
            val responseTime = requestTime + (responseTicks - requestTicks)
            val originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET)
            val receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET)
            val transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET)
            // Example: 30 ms elapsed locally and the server held the packet for 10 ms, giving a
            // round trip of 20.
            roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime)
            // Example: originate 1000, receive 1600, transmit 1610 and local response 1030 give
            // ((600) + (580)) / 2 = 590, so ntpTime = 1620.
            val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
            ntpTime = responseTime + clockOffset
            ntpTimeReference = responseTicks
            true
        } catch (e: Exception) {
            false
        } finally {
            socket?.close()
        }
    }

    private fun read32(buffer: ByteArray, offset: Int): Long {
        var value = 0L
        // Each byte is masked with 0xff because Kotlin bytes are signed; without it, 0x80 and
        // above would spread sign bits.
        for (i in 0 until 4) value = (value shl 8) or (buffer[offset + i].toLong() and 0xff)
        return value
    }

    private fun readTimeStamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        // Seconds since 1900 move to Unix milliseconds; a fraction of 0x80000000 adds 500 ms.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun writeTimeStamp(buffer: ByteArray, offset: Int, time: Long) {
        var seconds = time / 1000L
        val milliseconds = time - seconds * 1000L
        seconds += OFFSET_1900_TO_1970
        var o = offset
        buffer[o++] = (seconds shr 24).toByte()
        buffer[o++] = (seconds shr 16).toByte()
        buffer[o++] = (seconds shr 8).toByte()
        buffer[o++] = seconds.toByte()
        // Milliseconds become a 32-bit binary fraction, for example 500 gives 0x80000000. Only
        // three bytes are written, and the last is set to 0.
        val fraction = milliseconds * 0x100000000L / 1000L
        buffer[o++] = (fraction shr 24).toByte()
        buffer[o++] = (fraction shr 16).toByte()
        buffer[o++] = (fraction shr 8).toByte()
        buffer[o] = 0
    }

    companion object {
        private const val NTP_PORT = 123
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_VERSION = 3
        private const val ORIGINATE_TIME_OFFSET = 24
        private const val RECEIVE_TIME_OFFSET = 32
        private const val TRANSMIT_TIME_OFFSET = 40
        /**
         * 70 years of 365 days plus the 17 leap days between 1900 and 1970: 25567 days, or
         * 2208988800 seconds.
         */
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
