package com.gardavel.music.viewmodels

import okhttp3.Request
import okhttp3.Response

/** Runs [request] on the view model's client (blocking; callers switch to the IO dispatcher). */
class HttpFetchBlock(private val viewModel: SearchViewModel, private val request: Request) : () -> Response {
    override fun invoke(): Response = viewModel.client.newCall(request).execute()
}
