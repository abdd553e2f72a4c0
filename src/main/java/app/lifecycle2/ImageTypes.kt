/*
 * Local names for the Coil request types that the image loading code uses.
 */
package app.lifecycle2

typealias FetchOptions = coil.request.Options
typealias ImageResult = coil.request.ImageResult
typealias ErrorResult = coil.request.ErrorResult
typealias ImageRequestBuilder = coil.request.ImageRequest.Builder
