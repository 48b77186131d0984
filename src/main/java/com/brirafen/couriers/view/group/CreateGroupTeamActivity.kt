/*
 * Collects a team name, a region, the contact name and phone, and a remark, validates them, and
 * asks GroupViewModel to create the team. After viewModel.loadProvinces succeeds, region rows from
 * AreaDbQuery are reshaped into three index-aligned lists that feed a three-column
 * AddressPickerView, whose selection sets the three region ids. Text watchers keep hasTeamName and
 * hasAddress current and enable the create button only when both hold. A non-null create result
 * sets RESULT_OK and opens a dialog leading to InvitationMembersActivity, and a RESULT_OK back
 * from that screen closes this one.
 */
package com.brirafen.couriers.view.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.brirafen.courier.MyApplication
import com.brirafen.courier.databinding.ActivityCreateGroupTeamBinding
import com.brirafen.couriers.bean.RegionInfo
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.StringFilters
import com.brirafen.couriers.utils.setThrottledClickListener
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.group.viewmodel.GroupViewModel
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog
import database.AreaDbQuery
import picker.AddressPickerView
import statusbar.StatusBarUtils

class CreateGroupTeamActivity :
    BaseManyMVVMActivity<GroupViewModel, ActivityCreateGroupTeamBinding>() {

    /**
     * Stays null until loadAddressData runs, so tapping the address field before region data is
     * ready does nothing.
     */
    private var addressPicker: AddressPickerView? = null
    /**
     * Zero means no region chosen yet, and the create click refuses to submit while any of the
     * three ids is zero.
     */
    private var provinceId = 0
    private var cityId = 0
    private var areaId = 0
    private var hasTeamName = false
    private var hasAddress = false
    /**
     * Index-aligned: provinces[i], cities[i] and areas[i][j] describe the same province, with
     * areas[i][j] holding the areas of city j in it.
     */
    private val provinces = mutableListOf<RegionInfo>() // 省份列表
    private val cities = mutableListOf<List<RegionInfo>>() // 二级城市列表
    private val areas = mutableListOf<List<List<RegionInfo>>>() // 三级地区列表
    /**
     * Holds the unmasked real name. The name field shows only the masked form, so this value, not
     * the field text, is sent as AccountName.
     */
    private var accountName = ""
    override fun getTitleText(): String {
        return "创建团队"
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setStatusBarColor("#1274F7")
        setTitleStyle("#1274F7", "#FFFFFF")
        hideTitleLine()
        StatusBarUtils.setStatusBarLightMode(this, false)
        val info = MyApplication.getInstance().userInfo
        if (info != null) {
            accountName = info.idCardRealName
            dataBinding.edtUserName.setText(InputValidator.maskName(accountName))
            dataBinding.edtUserPhone.setText(info.accountMobile)
        }
        // Obtained once here so the address click can close the keyboard before the picker opens
        // over the form.
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // 输入框过滤
        val inputName =
            InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
                val input: String = source.toString()
                val output = StringFilters.getDigitFilterRegex().replace(input, "")
                if (output == source.toString()) {
                    // 如果过滤后的字符串和原来一样，则返回 null，确保输入正常
                    return@InputFilter null
                } else {
                    // 返回过滤后的字符串
                    return@InputFilter output
                }
            }
        // Filters run in array order, so LengthFilter(10) only counts the characters that survive
        // the digit-regex filter.
        dataBinding.edtTeamName.setFilters(arrayOf(inputName, InputFilter.LengthFilter(10)))
        val inputRemark =
            InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
                val input: String = source.toString()
                val output = StringFilters.getTextFilterRegex().replace(input, "")
                if (output == source.toString()) {
                    // 如果过滤后的字符串和原来一样，则返回 null，确保输入正常
                    return@InputFilter null
                } else {
                    // 返回过滤后的字符串
                    return@InputFilter output
                }
            }
        // The remark uses the text-filter regex with a 200-character cap, which matches the
        // counter shown under the field.
        dataBinding.edtUserRemark.setFilters(arrayOf(inputRemark, InputFilter.LengthFilter(200)))

        // 创建
        dataBinding.tvCreate.setThrottledClickListener {
            // Checks run in order and stop at the first failure with its own toast. For example,
            // an empty team name is reported even when the region is also missing.
            if (TextUtils.isEmpty(dataBinding.edtTeamName.text)) {
                showToast("请填写团队名称")
                return@setThrottledClickListener
            }
            if (provinceId == 0 || cityId == 0 || areaId == 0) {
                showToast("请选择地区")
                return@setThrottledClickListener
            }
            if (TextUtils.isEmpty(dataBinding.edtUserName.text)) {
                showToast("请填写姓名")
                return@setThrottledClickListener
            }
            // The phone is trimmed before both the empty check and isPhoneNumber, so a value of
            // only spaces gets the empty-field message.
            if (TextUtils.isEmpty(dataBinding.edtUserPhone.text.trim())) {
                showToast("请填写联系方式")
                return@setThrottledClickListener
            }
            if (!InputValidator.isPhoneNumber(dataBinding.edtUserPhone.text.trim().toString())) {
                showToast("手机号码不正确")
                return@setThrottledClickListener
            }
            if (InputValidator.containsSqlKeyword(dataBinding.edtUserRemark.text.trim().toString())) {
                showToast("您的输入包含受限词汇，请修改后重试")
                return@setThrottledClickListener
            }

            // Starts from the signed header map returned by RequestParams and adds the form fields
            // to it, so one map carries both to createTeam. Region ids go as decimal strings.
            val parameters = RequestParams.createSignedHeaders() as HashMap<String, String>
            parameters["ProvinceId"] = "$provinceId"
            parameters["CityId"] = "$cityId"
            parameters["AreaId"] = "$areaId"
            parameters["TeamName"] = dataBinding.edtTeamName.text.trim().toString()
            parameters["AccountName"] = accountName
            parameters["AccountMobile"] = "${dataBinding.edtUserPhone.text.trim().toString()}"
            parameters["Remark"] = dataBinding.edtUserRemark.text.trim().toString()
            viewModel.createTeam(
                parameters
            )
        }
        dataBinding.tvSelectAddress.setThrottledClickListener {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            addressPicker?.show()
        }
        val createTeamLive = viewModel.createTeamLive
        // A null value is ignored. A non-null value sets RESULT_OK for the caller before the
        // dialog appears, so the caller sees success even if the user leaves without inviting
        // anyone.
        createTeamLive.observe(
            this
        ) { it ->
            if (it != null) {
                setResult(RESULT_OK)
                showCreateSuccessDialog(it.teamId)
            }
        }
        // 备注自动统计
        dataBinding.edtUserRemark.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the remark length against the 200 cap; for example, 37 characters gives
                // 37/200.
                dataBinding.tvInputCount.text = "${s?.length ?: 0}/200"
            }
        })
        // 地址数估计是否有
        dataBinding.tvSelectAddress.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The picker callback is what fills this text, so any non-empty text counts as a
                // chosen region for enabling the button.
                setHasAddress(s?.length?.let { it > 0 } ?: false)
                updateCreateButtonStatus()
            }
        })
        // 团队名称是否输入
        dataBinding.edtTeamName.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setHasTeamName(s?.length?.let { it > 0 } ?: false)
                updateCreateButtonStatus()

            }
        })
        // The picker lists are built 200 ms later, posted through the create button's handler, and
        // only when loadProvinces reports true.
        viewModel.loadProvinces {
            if (it) {
                dataBinding.tvCreate.postDelayed({
                    loadAddressData()
                }, 200)
            }
        }

    }

    /**
     * Builds the lists by nested filtering: for each province, the cities carrying its id, and for
     * each of those cities, the areas carrying its id. The lists are appended to and never
     * cleared, so a second call would add a second copy of every province.
     */
    private fun loadAddressData() {
        val list = AreaDbQuery.findAllProvinces()
        val list2 = AreaDbQuery.findAllCitys()
        val list3 = AreaDbQuery.findAllAreas()

        list.forEachIndexed { index, it ->
            // 设置省
            provinces.add(RegionInfo(it.id.toInt(), it.id.toInt(), it.name))

            // 设置市
            val cityList = list2.filter { city ->
                city.provinceId == it.id
            }.map { city ->
                RegionInfo(city.id.toInt(), city.provinceId.toInt(), city.name)
            }
            cities.add(cityList)

            // 设置区/县
            val areaList = mutableListOf<List<RegionInfo>>()
            cityList.forEach { city ->
                areaList.add(list3.filter { area ->
                    area.cityId == city.id.toString()
                }.map { area ->
                    RegionInfo(area.id.toInt(), area.cityId.toInt(), area.name)
                })
            }
            // Added even when empty, so areas stays index-aligned with provinces and cities.
            areas.add(areaList)
        }

        addressPicker = AddressPickerView(
            AddressPickerView.AddressPickerBuilder(
                activityContext
            ) { options1, options2, options3, v ->
                dataBinding.tvSelectAddress.text =
                    "${provinces[options1].name} ${cities[options1][options2]} ${areas[options1][options2][options3]}"

                // The three option indexes pick from the aligned lists. For example, options (2,
                // 0, 3) take provinces[2], cities[2][0] and areas[2][0][3].
                provinceId = provinces[options1].id
                cityId = cities[options1][options2].id
                areaId = areas[options1][options2][options3].id

            }
                .setSubmitText("确认").setCancelText("取消")
                .setTitleText("选择地区")
        )
        addressPicker?.let {
            it.setPicker(provinces, cities, areas)
            it.setCancelable(true)
        }
    }

    /**
     * 检查按钮状态  根据 hasTeamName hasAddress 两个状态来判断按钮状态
     */
    private fun updateCreateButtonStatus() {
        // 根据状态更新按钮背景
        dataBinding.tvCreate.isEnabled = hasAddress && hasTeamName

    }

    /**
     * Only stores the flag. The button changes only when updateCreateButtonStatus follows, as both
     * watchers do.
     */
    fun setHasAddress(hasAddress: Boolean) {
        this.hasAddress = hasAddress
    }

    fun setHasTeamName(hasTeamName: Boolean) {
        this.hasTeamName = hasTeamName
    }

    private fun showCreateSuccessDialog(teamId: String?) {
        // A null teamId stops with a toast and opens no dialog, although RESULT_OK has already
        // been set by the observer.
        if (teamId == null) {
            showToast("团队Id为空")
            return
        }
        val confirmDialog = ConfirmMessageDialog(activityContext!!)
        confirmDialog.show()
        confirmDialog.setContentText("你的团队创建成功，当前处于待激活状态，须邀请1位及以上的快递员才能激活")
        confirmDialog.setTitleText("提交成功").setEnterText("去邀请快递员加入团队")
            .setCancelVisible(false)
            .setCallbackOnBack(true)
            .setListener(object : ConfirmMessageDialog.ConfirmMessageListener {
                override fun onConfirm() {
                    confirmDialog.dismiss()
                    // Passes the team id and the trimmed team name with request code 111, which
                    // onActivityResult checks for.
                    startActivityForResult(
                        Intent(
                            this@CreateGroupTeamActivity,
                            InvitationMembersActivity::class.java
                        ).putExtra("teamId", teamId)
                            .putExtra("teamName", dataBinding.edtTeamName.text.trim())
                        , 111
                    )
                }

                override fun onCancel() {
                    confirmDialog.dismiss()
                    // Cancelling the dialog closes this screen with the RESULT_OK set earlier
                    // still in place.
                    finish()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the invitation screen closes this one. Any other result leaves the
        // user here with the dialog already dismissed.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            finish()
        }
    }
}
