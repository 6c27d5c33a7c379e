package protocol

import androidx.lifecycle.ViewModel

/**
 * 协议弹窗 ViewModel
 */
class ProtocolViewModel : ViewModel()
