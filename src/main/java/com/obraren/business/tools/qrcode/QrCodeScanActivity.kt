/*
 * Hosts a barcode scanning screen: it binds a custom viewfinder, a back button and a
 * DecoratedBarcodeView, optionally restyles the viewfinder from intent extras, then hands scanning
 * to a ZXing CaptureManager. That manager is created and started in onCreate, and each later
 * lifecycle callback is forwarded to it.
 */
package com.obraren.business.tools.qrcode

import android.os.Bundle
import android.widget.LinearLayout
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.tools.base.activity.BaseTransparentActivity
import com.obraren.app.StringCipher
import com.obraren.business.R
import com.obraren.business.view.scan.CustomQrCodeScanView
import unnamed.StatusBarUtils

class QrCodeScanActivity : BaseTransparentActivity() {

    private var captureManager: CaptureManager? = null
    private lateinit var mCustomQrCodeScanView: CustomQrCodeScanView
    private lateinit var mBack: LinearLayout
    private lateinit var mDecoratedBarcodeView: DecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_scan)
        mCustomQrCodeScanView = findViewById(R.id.zxing_viewfinder_view)
        mBack = findViewById(R.id.ll_back)
        mDecoratedBarcodeView = findViewById(R.id.decoratedBarcodeView)
        StatusBarUtils.addStatusBarPadding(mBack)

        // The frame colour extra is optional. A missing value keeps the viewfinder's default
        // frame, and a present value must be an Int or the cast throws.
        intent?.extras?.let {
            val frameColor = it[StringCipher.encrypt("")] ?: return@let
            mCustomQrCodeScanView.setFrameColor(this, frameColor as Int)
        }

        intent?.extras?.let {
            // The scan line extra follows the same rule: it is skipped when absent and cast to an
            // Int drawable resource when present.
            val scanLineResource = it[StringCipher.encrypt("")] ?: return@let
            mCustomQrCodeScanView.setScanLineResource(scanLineResource as Int)
        }


        // The manager is built only after the views are bound, and it reads its settings from the
        // intent and saved state before decode() starts decoding.
        captureManager = CaptureManager(this, mDecoratedBarcodeView)

        captureManager?.initializeFromIntent(intent, savedInstanceState)
        captureManager?.decode()

        mBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The null-safe forwarding in these callbacks keeps the camera held by CaptureManager in step
     * with the activity, and does nothing if no manager was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }
}
