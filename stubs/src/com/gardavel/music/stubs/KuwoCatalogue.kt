/*
 * A replacement for the Kuwo web API and its media hosts, for the tests and the start command:
 * the small catalogue that KuwoStub serves (songs, playlists, categories, rankings) and the
 * answers it computes from each request, in the JSON shapes that the app's own models read,
 * plus a generated WAV tone per song (served as .wav and as .mp3) and a generated solid PNG per cover.
 */
package com.gardavel.music.stubs

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl

object KuwoCatalogue {
    /**
     * [duration] is in seconds, the length of the song's generated tone; [cover] is an album-cover path;
     * an [mggOnly] song's play URL names an encrypted .mgg file at every quality.
     */
    data class Song(
        val id: String, val name: String, val artist: String, val artistId: String,
        val album: String, val albumId: String, val duration: Int, val cover: String, val mggOnly: Boolean = false
    )

    data class Playlist(val id: String, val name: String, val tagIds: List<String>, val songs: List<Song>)
    data class Tag(val id: String, val name: String)
    data class TagGroup(val name: String, val tags: List<Tag>)
    data class Ranking(val id: String, val name: String, val songs: List<Song>)
    class Reply(val status: Int, val type: String, val body: ByteArray)

    private val artists = listOf("Aria Stone" to 25, "Blue Harbor" to 12, "Cedar Lights" to 8)
    private val words = listOf("Morning", "River", "Lantern", "Echo", "Velvet", "Meadow", "Silver", "Paper", "Comet")
    private val albums = listOf("Daybreak", "Nightfall", "Tideline", "Northbound", "Glasshouse", "Emberlight")

    @JvmField
    val songs: List<Song> = artists.flatMapIndexed { a, (artist, count) ->
        (0 until count).map { k ->
            val album = a * 2 + k * 2 / count
            Song(
                id = "${(a + 1) * 1000 + k + 1}", name = "${words[(k + a * 3) % words.size]} No.${k + 1}",
                artist = artist, artistId = "${a + 1}", album = albums[album], albumId = "${500 + album}",
                duration = 1 + k % 2, cover = "120/${500 + album}.png", mggOnly = k == count - 1
            )
        }
    }

    @JvmField
    val tagGroups = listOf(
        TagGroup("Mood", listOf(Tag("11", "Calm"), Tag("12", "Bright"))),
        TagGroup("Scene", listOf(Tag("21", "Travel"), Tag("22", "Night")))
    )

    /**
     * Playlist i of the first four holds the songs at the indexes i, i + 4, i + 8 and so on; then come
     * "Night Mix 1" to "Night Mix 40" (tag Night, more than one page of it), Night Mix n holding the
     * songs at the indexes n, n + 8, n + 16 and so on.
     */
    @JvmField
    val playlists: List<Playlist> = listOf(
        "Calm Mornings" to listOf("11"), "Bright Roads" to listOf("12", "21"),
        "Night Drive" to listOf("22", "21"), "Quiet Rooms" to listOf("11", "22")
    ).mapIndexed { i, (name, tags) -> Playlist("${9000 + i + 1}", name, tags, songs.filterIndexed { k, _ -> k % 4 == i }) } +
        (1..40).map { n -> Playlist("${9004 + n}", "Night Mix $n", listOf("22"), songs.filterIndexed { k, _ -> k % 8 == n % 8 }) }

    @JvmField
    val rankings = listOf(
        Ranking("301", "Rising", songs.sortedBy { it.name }.take(20)),
        Ranking("302", "Newest", songs.takeLast(10).reversed()),
        Ranking("303", "Aria Stone", songs.filter { it.artist == "Aria Stone" })
    )

    /** Songs whose name, artist or album holds [keyword], ignoring case. */
    fun search(keyword: String): List<Song> =
        if (keyword.isBlank()) emptyList()
        else songs.filter { s -> listOf(s.name, s.artist, s.album).any { it.contains(keyword.trim(), ignoreCase = true) } }

    /** Hot keywords: the artists with most songs first, then the albums. */
    fun hotKeywords(): List<String> =
        songs.groupBy { it.artist }.entries.sortedByDescending { it.value.size }.map { it.key } + albums

    fun answer(url: HttpUrl): Reply {
        val path = url.encodedPath
        fun q(name: String) = url.queryParameter(name)
        fun int(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
        return when {
            path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") -> Reply(200, "image/png", png(path))
            path.startsWith("/audio/") -> songs.find { path == "/audio/${it.id}.wav" || path == "/audio/${it.id}.mp3" }
                ?.let { Reply(200, "audio/wav", wav(it)) } ?: Reply(404, "text/plain", ByteArray(0))
            path.endsWith("/searchMusicBykeyWord") -> {
                // The /api/ form counts pages from 1 and answers "list"/"total"; the other counts
                // from 0 and answers "abslist"/"TOTAL".
                val api = path.startsWith("/api/")
                searchPage(q("all") ?: q("key") ?: "", int("pn", 0) - if (api) 1 else 0, int("rn", 20), api)
            }
            path.endsWith("/searchKey") || path.endsWith("/hotSearch") ->
                json(mapOf("code" to 200, "data" to hotKeywords()))
            path.endsWith("/getTagList") -> json(mapOf("code" to 200, "data" to tagGroups.map { g ->
                mapOf("name" to g.name, "data" to g.tags.map { mapOf("id" to it.id, "name" to it.name) })
            }))
            path.endsWith("/getTagPlayList") -> {
                val found = playlists.filter { q("id") in it.tagIds }
                val rn = int("rn", 30)
                json(mapOf("code" to 200, "data" to mapOf("total" to found.size, "child" to
                    page(found, int("pn", 1) - 1, rn).map { mapOf("id" to it.id, "name" to it.name, "img" to coverUrl("120/${it.id}.png")) })))
            }
            path == "/list.s" -> {
                val list = playlists.find { it.id == q("id") }?.songs ?: rankings.find { it.id == q("id") }?.songs ?: emptyList()
                val rn = int("rn", 1000)
                json(mapOf("code" to 200, "data" to mapOf("total" to list.size,
                    "list" to page(list, int("pn", 0), rn).map(::listItem))))
            }
            // A lossless request, and any request for an .mgg-only song, gets the encrypted .mgg file.
            path.endsWith("/music/playUrl") -> songs.find { it.id == q("mid") }?.let {
                val type = if (it.mggOnly || q("br") == "2000kflac") "mgg" else "wav"
                json(mapOf("code" to 200, "msg" to "", "data" to mapOf("url" to "https://${url.host}/audio/${it.id}.$type")))
            }
                ?: json(mapOf("code" to 404, "msg" to "no song ${q("mid")}"))
            path.endsWith("/playlist/import") -> {
                // The playlist is the first number in the shared URL that names one of the catalogue.
                val link = q("url").orEmpty()
                val found = Regex("\\d+").findAll(link).firstNotNullOfOrNull { m -> playlists.find { it.id == m.value } }
                if (found == null) json(mapOf("code" to 404, "msg" to "no playlist in $link"))
                else json(mapOf("code" to 200, "msg" to "", "playlistName" to found.name, "count" to found.songs.size,
                    "songs" to found.songs.map { mapOf("id" to it.id, "name" to it.name, "artist" to it.artist,
                        "pic" to coverUrl(it.cover), "album" to it.album, "duration" to it.duration.toString()) }))
            }
            else -> rankingList()
        }
    }

    private fun searchPage(keyword: String, page: Int, rows: Int, api: Boolean): Reply {
        val found = search(keyword)
        val items = page(found, page, rows).map {
            mapOf("MUSICRID" to "MUSIC_${it.id}", "SONGNAME" to it.name, "ARTIST" to it.artist, "ALBUM" to it.album,
                "DURATION" to it.duration, "web_albumpic_short" to it.cover)
        }
        return json(if (api) mapOf("total" to found.size, "list" to items) else mapOf("TOTAL" to found.size, "abslist" to items))
    }

    private fun rankingList() = json(mapOf("code" to 200, "data" to rankings.map { r ->
        mapOf("id" to r.id, "name" to r.name, "pic" to coverUrl("120/${r.id}.png"))
    }))

    /** The [index]th (from 0) page of [rows] items; none before the first. */
    private fun <T> page(list: List<T>, index: Int, rows: Int) = if (index < 0) emptyList() else list.drop(index * rows).take(rows)

    /** A song as the list.s answer gives it (the duration is text there). */
    private fun listItem(s: Song) = mapOf(
        "rid" to s.id, "name" to s.name, "artist" to s.artist, "artistid" to s.artistId, "album" to s.album,
        "albumid" to s.albumId, "pic" to coverUrl(s.cover), "lrc" to "", "duration" to s.duration.toString()
    )

    /** The address of a cover [path] on the album-cover host that the app's search screens use. */
    fun coverUrl(path: String) = "https://img2.kuwo.cn/star/albumcover/$path"

    private fun json(value: Any?): Reply = Reply(200, "application/json; charset=utf-8", toJson(value).toString().toByteArray())

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key as String to toJson(it.value) })
        is List<*> -> JsonArray(value.map(::toJson))
        else -> error("no JSON for $value")
    }

    /** A mono 16-bit 8 kHz RIFF/PCM tone as long as the song, its pitch taken from the song's id. */
    fun wav(song: Song): ByteArray {
        val rate = 8000
        val samples = rate * song.duration
        val hz = 220 + song.id.toInt() % 440
        val out = ByteArrayOutputStream()
        fun le(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + samples * 2, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(samples * 2, 4)
        for (i in 0 until samples) le((sin(2 * PI * hz * i / rate) * 8000).toInt(), 2)
        return out.toByteArray()
    }

    /** A 64x64 solid PNG whose colour is taken from the image's path. */
    fun png(path: String): ByteArray {
        val rgb = path.hashCode()
        val row = ByteArray(1 + 64 * 3) { if (it == 0) 0 else (rgb shr (8 * ((it - 1) % 3)) and 0xff).toByte() }
        val raw = ByteArray(row.size * 64).also { for (y in 0 until 64) row.copyInto(it, y * row.size) }
        val deflater = Deflater().apply { setInput(raw); finish() }
        val packed = ByteArray(raw.size + 64).let { it.copyOf(deflater.deflate(it)) }
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size); data.write(type.toByteArray()); data.write(body)
            data.writeInt(CRC32().apply { update(type.toByteArray()); update(body) }.value.toInt())
        }
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(64); writeInt(64); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        chunk("IDAT", packed)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
