/*
 * Handles WeChat SDK results: the SDK parses the delivered intent and calls onResp, which on a
 * successful pay response stores the VIP flag and runs the shared callback, otherwise shows a
 * toast, and then always closes the activity.
 */
package com.selvinex.excel.backend

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

class WechatActivity: AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var service: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        service.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current before the SDK parses the new delivery.
        setIntent(intent)
        service.handleIntent(intent, this)
    }

    override fun onReq(request: BaseReq) = Unit

    /**
     * Responses of any other type are ignored, but the activity still finishes.
     */
    override fun onResp(response: BaseResp) {
        if(response.type==ConstantsAPI.COMMAND_PAY_BY_WX){
            if(response.errCode == BaseResp.ErrCode.ERR_OK){
                // The data store write runs asynchronously, so the callback may fire before the
                // flag is saved.
                lifecycleScope.launch { dataStore.edit { it[PreferencesKeys.IS_VIP] = true } }
                payFinishedCallback?.invoke()
            }else{
                Toast.makeText(this,"未完成支付..",Toast.LENGTH_SHORT).show()
            }
        }
        finish()
    }

    companion object{
        /**
         * Static, nullable hook shared across instances; when it is null, a successful payment
         * only saves the flag.
         */
        var payFinishedCallback:(()->Unit)?=null
    }
}
