/*
 * Fetches a ranking list over HTTP and parses it into KuwoPlaylistService.RankingListResponse, and
 * is called like a suspend function that takes a CoroutineScope. Every log message, the URL, the
 * header name and value, and each error message come from KuwoStringHelper.decode applied to a
 * slice of the private short table. The shared KuwoPlaylistService.client sends the request and
 * the shared KuwoPlaylistService.json parses the body. A failed status, a missing body or a parse
 * error each ends in a thrown exception.
 */
package com.gardavel.music.network

import com.gardavel.music.ui.screens.kuwo.KuwoStringHelper
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

internal class KuwoPlaylistServiceGetRankingList : suspend (CoroutineScope) -> KuwoPlaylistService.RankingListResponse
{
    // Fetches the ranking list; only the JSON parsing step is logged and rethrown on failure
    override suspend fun invoke(scope: CoroutineScope): KuwoPlaylistService.RankingListResponse
    {
        Timber.d(KuwoStringHelper.decode(encodedShorts, 0, 45, 1840))
        // The URL, header name and header value are decoded from consecutive slices: offset 45
        // with length 36 ends at index 80, offset 81 with length 10 ends at 90, and the value
        // starts at 91.
        val request: Request = Request.Builder()
            .url(KuwoStringHelper.decode(encodedShorts, 45, 36, 1379))
            .header(
                KuwoStringHelper.decode(encodedShorts, 81, 10, 1885),
                KuwoStringHelper.decode(encodedShorts, 91, 115, 1563)
            )
            .get()
            .build()
        // execute() is OkHttp's blocking call, so the calling thread waits for the whole round
        // trip.
        val response: Response = KuwoPlaylistService.client.newCall(request).execute()
        // isSuccessful covers codes 200..299. Any other code, such as 404, goes into both the log
        // entry and the exception message, and the response is closed before the throw.
        if (!response.isSuccessful) {
            Timber.e(KuwoStringHelper.decode(encodedShorts, 245, 10, 856) + response.code)
            response.close()
            throw Exception(KuwoStringHelper.decode(encodedShorts, 255, 6, 1935) + response.code)
        }
        val body = response.body
        // string() reads the whole body into memory and closes it afterwards.
        val responseText = body?.string()
            ?: throw Exception(KuwoStringHelper.decode(encodedShorts, 224, 21, 3232))
        Timber.d(KuwoStringHelper.decode(encodedShorts, 206, 9, 2665))
        try {
            // Rethrowing e keeps the serializer's own exception type, while the earlier failures
            // throw a plain Exception.
            return KuwoPlaylistService.json.decodeFromString<KuwoPlaylistService.RankingListResponse>(responseText)
        } catch (e: Exception) {
            Timber.e(e, KuwoStringHelper.decode(encodedShorts, 215, 9, 1873))
            throw e
        }
    }

    // Encoded string table: each string is read by offset, length and key
    private val encodedShorts = shortArrayOf(-31609, 21734, 25762, -28804, 28332, 21799, -28840, 1802, 1808, 1880, 1860, 1860, 1856, 1802, 1823, 1823, 1863, 1873, 1856, 1881, 1822, 1883, 1861, 1863, 1887, 1822, 1875, 1886, 1823, 1873, 1856, 1881, 1823, 1856, 1875, 1823, 1874, 1873, 1886, 1879, 1823, 1884, 1881, 1859, 1860, 1291, 1303, 1303, 1299, 1369, 1356, 1356, 1300, 1282, 1299, 1290, 1357, 1288, 1302, 1300, 1292, 1357, 1280, 1293, 1356, 1282, 1299, 1290, 1356, 1299, 1280, 1356, 1281, 1282, 1293, 1284, 1356, 1295, 1290, 1296, 1303, 1800, 1838, 1848, 1839, 1904, 1820, 1850, 1848, 1843, 1833, 1622, 1652, 1633, 1650, 1655, 1655, 1658, 1588, 1582, 1589, 1579, 1595, 1587, 1612, 1650, 1653, 1663, 1652, 1644, 1640, 1595, 1621, 1615, 1595, 1578, 1579, 1589, 1579, 1568, 1595, 1612, 1650, 1653, 1581, 1583, 1568, 1595, 1635, 1581, 1583, 1586, 1595, 1626, 1643, 1643, 1655, 1662, 1612, 1662, 1657, 1616, 1650, 1647, 1588, 1582, 1576, 1580, 1589, 1576, 1581, 1595, 1587, 1616, 1619, 1615, 1622, 1623, 1591, 1595, 1655, 1650, 1648, 1662, 1595, 1628, 1662, 1656, 1648, 1652, 1586, 1595, 1624, 1651, 1641, 1652, 1654, 1662, 1588, 1570, 1578, 1589, 1579, 1589, 1583, 1583, 1580, 1577, 1589, 1578, 1577, 1583, 1595, 1608, 1658, 1661, 1658, 1641, 1650, 1588, 1582, 1576, 1580, 1589, 1576, 1581, 27131, -32219, 25589, 22654, -32255, -32354, 26155, 26745, 22774, -29006, 24769, 25795, -28899, 28365, 25121, 25663, 24160, -30092, 3314, 3269, 3283, 3280, 3279, 3278, 3283, 3269, 3200, 3266, 3279, 3268, 3289, 3200, 3273, 3283, 3200, 3278, 3285, 3276, 3276, -30545, 28442, 23145, -29059, -940, 29166, 25433, 31577, 866, 888, -29576, 27597, 24254, -30038, 1973, 1967)
}
