/*
 * Checks how LoadingStatusViewModel sets its three visibility flags, its status-page fields and
 * its navigation-bar fields when the screens call it in sequence. JUnit 4 builds a new test
 * instance for each test, so every test starts from a fresh vm. The outcome of hideLoading depends
 * on how showLoading was called before it, so the order of calls inside a test matters.
 */
package com.cynelin.common.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The loading overlay and status page states as the screens drive them.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingStatusViewModelTest {

    private val vm = LoadingStatusViewModel()

    /**
     * The list order is loading, content, status. For example, [true, false, false] means the
     * loading overlay has replaced the content.
     */
    private fun state() = listOf(vm.showLoading.value, vm.showContent.value, vm.showStatus.value)

    @Test
    fun startsWithContentOnly() {
        assertEquals(listOf(false, true, false), state())
    }

    @Test
    fun loadingOverOrInsteadOfContent() {
        vm.showLoading()
        assertEquals(listOf(true, true, false), state())
        // Passing false hides the content under the loading overlay, unlike the default call
        // above, which keeps it visible.
        vm.showLoading(false)
        assertEquals(listOf(true, false, false), state())
        vm.hideLoading()
        assertEquals(listOf(false, true, false), state())
    }

    @Test
    fun errorPageWithRetry() {
        vm.showLoading(false)
        // The positional arguments are title, image resource and button text. With showStatusView
        // set, the status page takes the place of the content that showLoading(false) hid.
        vm.hideLoading("获取信息失败", 5, "重试", showStatusView = true)
        assertEquals(listOf(false, false, true), state())
        assertEquals("获取信息失败", vm.statusTitle.value)
        assertEquals(5, vm.statusResId.value)
        assertEquals(true, vm.statusResVisiable.value)
        assertEquals("重试", vm.statusBtnStr.value)
        assertEquals(true, vm.statusBtnVisiable.value)
    }

    @Test
    fun emptyPageKeepsContentAndHasNoButton() {
        // isEmpty keeps the content visible under the status page and hides its image, and
        // showRetry = false hides the button.
        vm.hideLoading("暂无数据", showStatusView = true, showRetry = false, isEmpty = true)
        assertEquals(listOf(false, true, true), state())
        assertEquals(false, vm.statusResVisiable.value)
        assertEquals(false, vm.statusBtnVisiable.value)
    }

    @Test
    fun navigationBar() {
        vm.setNavigationTitie("版本信息")
        vm.setTextRight("名词解释")
        vm.setTextRightShow(true)
        var clicked = false
        vm.setTextRightClick { clicked = true }
        // The stored lambda is invoked directly, so the test checks that the callback is kept as
        // given, not that a view is wired to it.
        vm.textRightClick.value!!.invoke()
        assertEquals("版本信息", vm.title.value)
        assertEquals("名词解释", vm.textRight.value)
        assertEquals(true, vm.showTextRight.value)
        assertEquals(true, clicked)
    }
}
