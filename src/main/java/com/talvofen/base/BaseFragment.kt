/*
 * Base fragment that stores the Context from onAttach and builds its view binding in onCreateView,
 * returning the binding's root. Once the view exists, it calls initData, then initView, then
 * initListener; this order differs from BaseActivity, which runs view setup first.
 */
package com.talvofen.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.AppHelper

/**
 * Fragment 基类
 */
abstract class BaseFragment<T : ViewBinding?> : Fragment() {
    private var mBinding: T? = null
    private var mContext: Context? = null

    /**
     * Throws if read before onCreateView has assigned mBinding.
     */
    val binding: T
        get() = mBinding!!

    val appContext: Context?
        get() = mContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = createBinding()
        // If createBinding returns null, the binding getter's !! throws here.
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
    }

    fun navigateTo(cls: Class<*>?) {
        // Uses the Context saved in onAttach; mContext stays null until the fragment is attached.
        startActivity(Intent(mContext, cls))
    }

    fun showToast(msg: String?) {
        AppHelper.getInstance().showToast(msg)
    }

    abstract fun createBinding(): T?

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()
}
