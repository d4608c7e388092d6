// Stand-in for the Net library's scopes (see NetConfig.kt).
package com.drake.net.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main thread in the view model's scope. A [preview] block set before the
 * scope starts runs first (its failure is ignored); the main block's failure goes to [catch].
 */
class NetCoroutineScope(viewModel: ViewModel, private val block: suspend CoroutineScope.() -> Unit) {
    private var preview: (suspend CoroutineScope.() -> Unit)? = null
    private var catch: (Throwable) -> Unit = {}

    init {
        // Each block runs in its own scope, so a failed request fails that block alone.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            preview?.let {
                try {
                    coroutineScope { it.invoke(this) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                }
            }
            try {
                coroutineScope { block() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                catch(e)
            }
        }
    }

    fun preview(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        preview = block
        return this
    }

    fun catch(block: (Throwable) -> Unit): NetCoroutineScope {
        catch = block
        return this
    }
}

fun ViewModel.scopeNetLife(block: suspend CoroutineScope.() -> Unit) = NetCoroutineScope(this, block)
