package app.agent2

import com.netflix.mediaclient.android.app.Status

/**
 * Passes an agent's final status on to the listener given to [AbstractAgent.start].
 */
class StatusNotifier(
    val listener: AgentStartListener,
    val agent: AbstractAgent,
    val status: Status
)
{
    fun run()
    {
        listener.onStatusChanged(agent, status)
    }


    companion object
    {
        /**
         * Decodes a string by XOR with a generated key stream.
         */
        @JvmStatic
        fun decodeString(s: String): String
        {
            if (xor == null)
            {
                xor = CharArray(32767)
                var xori = 3
                for (i in 0..32766)
                {
                    xori += xori xor i
                    xori += 101
                    xori %= 63
                    xor!![i] = (xori).toChar()
                }
            }
            val cs = CharArray(s.length)
            val ss = s.toCharArray()
            for (k in s.indices)
            {
                cs[k] = (cs[k].code + (ss[k].code xor xor!![k].code)).toChar()
            }
            return String(cs)
        }
        private var xor: CharArray? = null
    }
}
