/*
 * Receives WeChat Pay results. The SDK delivers the result intent here, and handleIntent
 * dispatches it to onResp. onResp then reports success or failure through the repository's
 * weChatPayCallback. onNewIntent relies on payApi having been created in onCreate.
 */
package com.selvinex.defray.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selvinex.defray.ContrastRepository
import com.selvinex.defray.service.uniqueId
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var payApi: IWXAPI

    private val contrastRepository: ContrastRepository by lazy {
        ContrastRepository.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        payApi = WXAPIFactory.createWXAPI(this, uniqueId)
        payApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest result when the instance is reused.
        setIntent(intent)
        payApi.handleIntent(intent, this)
    }

    override fun onResp(response: BaseResp) {
        // The callback runs on the activity's lifecycle scope and is dropped if the activity is
        // destroyed first.
        lifecycleScope.launch {
            // A response that isn't a pay result counts as failure. A null callback means nothing
            // is notified.
            if (response.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
                contrastRepository.weChatPayCallback?.invoke(false)
                return@launch
            }
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                contrastRepository.weChatPayCallback?.invoke(true)
            } else {
                contrastRepository.weChatPayCallback?.invoke(false)
            }
        }
    }

    override fun onReq(request: BaseReq) = Unit

}
