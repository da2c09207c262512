/*
 * Base fragment that inflates a data-binding layout and creates a view model whose class comes
 * from the subclass's first generic type argument. onCreateView fills both lateinit fields, so
 * neither may be read before it runs. Subclasses may override layoutId; the default is a shared
 * loading-status layout.
 */
package com.cynelin.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.taldavia.sdk.viewmodel.BaseViewModel

import java.lang.reflect.ParameterizedType

/**
 * DB：布局的viewDataBinding
 * VM：对应的viewModel
 */
abstract class LoadDBVMFragment<VM : BaseViewModel, DB : ViewDataBinding>(val showLoading: Boolean = false) : BaseFragment() {

    lateinit var mViewModel: VM
    lateinit var mViewDataBind: DB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewDataBind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        //设置生命周期观察者对象
        mViewDataBind.lifecycleOwner = viewLifecycleOwner
        // Scoped to this fragment, so the same instance survives configuration changes.
        mViewModel =
            ViewModelProvider(this).get(providerVMClass())
        return mViewDataBind.root
    }

    override fun layoutId(): Int = R.layout.fragment_loading_status_dbvm

    //通过class 获得 viewModel
    private fun providerVMClass(): Class<VM> {
        val type = javaClass.genericSuperclass
        // Needs the concrete subclass to extend this class directly with concrete type arguments;
        // otherwise the cast throws.
        return (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }

}
