/*
 * Implements the bank-card binding by keeping a bit set of pending changes and recomputing view
 * state from the BindBankInfo record and the editable flag. The setters and invalidateAll mark
 * bits and request a rebind. executeBindings later snapshots and clears those bits, derives texts,
 * enabled states and visibilities, and writes only to the view groups whose inputs changed. Bit 1
 * marks the record, bit 2 the flag and bit 4 a full refresh, so masks 5, 6 and 7 mean
 * record-or-all, flag-or-all and anything. Higher bits record which branch each condition took and
 * gate later field reads.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.BindBankInfo;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityBindBankBindingImpl extends ActivityBindBankBinding {

    /**
     * sIncludes is null and sViewsWithIds lists views that have IDs but no expressions, placing
     * them in slots 20 to 29 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView10;
    private final LinearLayout mboundView11;
    private final LinearLayout mboundView12;
    private final LinearLayout mboundView13;
    private final LinearLayout mboundView9;
    /**
     * Holds the pending-change bits. Every method except the constructor reads or writes it under
     * the object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_infopage, 20);
        sViewsWithIds.put(R.id.btn_chose_banklist, 21);
        sViewsWithIds.put(R.id.ll_bankL2, 22);
        sViewsWithIds.put(R.id.til_bankl2, 23);
        sViewsWithIds.put(R.id.et_loginuser, 24);
        sViewsWithIds.put(R.id.btn_message, 25);
        sViewsWithIds.put(R.id.et_message, 26);
        sViewsWithIds.put(R.id.cb_check_permission, 27);
        sViewsWithIds.put(R.id.tv_register_line, 28);
        sViewsWithIds.put(R.id.tv_remark, 29);
    }

    public ActivityBindBankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree into a 30-slot array. Bound views take the index from their
        // tag, and IDs in sViewsWithIds take their mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ActivityBindBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which view fills which field. For example, slot 19 becomes
        // btnBankinfoChange and slot 14 becomes tvSyscode.
        super(bindingComponent, root, 0, (Button) bindings[19], (Button) bindings[18], (ImageView) bindings[2], (ImageView) bindings[4], (Button) bindings[15], (LinearLayout) bindings[21], (Button) bindings[25], (Button) bindings[16], (Button) bindings[17], (ImageView) bindings[27], (EditText) bindings[3], (EditText) bindings[5], (TextView) bindings[1], (EditText) bindings[8], (EditText) bindings[24], (EditText) bindings[26], (EditText) bindings[6], (EditText) bindings[7], (LinearLayout) bindings[22], (LinearLayout) bindings[20], (TextInputLayout) bindings[23], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[14]);
        // The -1 is overwritten with 4 by invalidateAll below, before any binding pass reads it.
        this.mDirtyFlags = -1;
        this.btnBankinfoChange.setTag(null);
        this.btnBankinfoSetedit.setTag(null);
        this.btnBanklist.setTag(null);
        this.btnBanklistv2.setTag(null);
        this.btnBindbank.setTag(null);
        this.btnRealnameCheck.setTag(null);
        this.btnRealnameRecheck.setTag(null);
        this.etBankName.setTag(null);
        this.etBankNumber.setTag(null);
        this.etBanktitle.setTag(null);
        this.etIdcard.setTag(null);
        this.etPhone.setTag(null);
        this.etUsername.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSyscode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 4 alone matches the 5, 6 and 7 masks, so every
            // view group is rewritten on the next pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 1 sets the record and 18 sets the flag; any other ID returns false to show the
        // variable does not belong to this layout.
        boolean z = true;
        if (1 == variableId) {
            setBankInfo((BindBankInfo) variable);
        } else if (18 != variableId) {
            z = false;
        } else {
            setStateBankEditable((Boolean) variable);
        }
        return z;
    }

    @Override
    public void setStateBankEditable(Boolean StateBankEditable) {
        // The value is stored before the dirty bit is set, so the pass the bit triggers reads the
        // new value. notifyPropertyChanged(18) informs property listeners, and requestRebind
        // schedules executeBindings.
        this.mStateBankEditable = StateBankEditable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setBankInfo(BindBankInfo BankInfo) {
        this.mBankInfo = BankInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so only the setters and
        // invalidateAll cause rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter called during this pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindBankInfo bankInfo = this.mBankInfo;
        Boolean stateBankEditable = this.mStateBankEditable;
        int checkStateIsOne = 1;
        int hasBankInfo;
        int bindbankVisibility;
        boolean bankInfoIsNull;
        // The presence bits 0x100, 0x400000 and 0x10000000000 are set only when a record exists
        // and the record changed; they gate the check-state reads below.
        if ((dirtyFlags & 7L) != 0L) {
            if (bankInfo != null) {
                hasBankInfo = 1;
            } else {
                hasBankInfo = 0;
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (hasBankInfo != 0) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400000L | 0x10000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200000L | 0x8000000000L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (hasBankInfo != 0) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            // When the record changed, the non-null branch sets the gate bits for each string
            // getter. bindbankVisibility is VISIBLE with no record and GONE otherwise.
            long bankInfoDirty = dirtyFlags & 5L;
            if (bankInfoDirty != 0L) {
                bankInfoIsNull = bankInfo == null;
                if (bankInfoDirty != 0L) {
                    if (bankInfoIsNull) {
                        dirtyFlags = dirtyFlags | 0x40L | 0x4000L | 0x10000L | 0x10000000L | 0x400000000L
                                | 0x4000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x2000L | 0x8000L | 0x8000000L | 0x200000000L
                                | 0x2000000000L;
                    }
                }
                bindbankVisibility = bankInfoIsNull ? View.VISIBLE : View.GONE;
            } else {
                bankInfoIsNull = false;
                bindbankVisibility = 0;
            }
        } else {
            bankInfoIsNull = false;
            hasBankInfo = 0;
            bindbankVisibility = 0;
        }
        long editableDirty = dirtyFlags & 6L;
        int banklistVisibility;
        boolean editable;
        if (editableDirty != 0L) {
            // safeUnbox maps a null flag to false, so an unset flag disables etBankName and
            // etBankNumber and hides both bank-list icons.
            editable = ViewDataBinding.safeUnbox(stateBankEditable);
            if (editableDirty != 0L) {
                if (editable) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            banklistVisibility = editable ? View.VISIBLE : View.GONE;
        } else {
            banklistVisibility = 0;
            editable = false;
        }
        // Each getter runs only if its gate bit is set and the record is non-null; otherwise the
        // value stays null.
        String bankName = (dirtyFlags & 0x2000L) != 0L && bankInfo != null ? bankInfo.getBankName() : null;
        String systemNo = (dirtyFlags & 0x200000000L) != 0L && bankInfo != null ? bankInfo.getSystemNo() : null;
        String userName = (dirtyFlags & 0x8000000L) != 0L && bankInfo != null ? bankInfo.getUserName() : null;
        String bankNm = (dirtyFlags & 0x2000000000L) != 0L && bankInfo != null ? bankInfo.getBankNm() : null;
        String mobileNo = (dirtyFlags & 0x20L) != 0L && bankInfo != null ? bankInfo.getMobileNo() : null;
        boolean statusIsThree;
        if ((0x1000000000L & dirtyFlags) != 0L) {
            String status = bankInfo != null ? bankInfo.getStatus() : null;
            statusIsThree = status != null && status.equals("3");
        } else {
            statusIsThree = false;
        }
        int checkStateNotThree;
        int checkStateIsTwo;
        if ((dirtyFlags & 0x10000400100L) != 0L) {
            // A null check state unboxes to 0, which matches none of 1, 2 or 3. For example, state
            // 2 gives checkStateNotThree 1, checkStateIsTwo 1 and checkStateIsOne 0, and state 3
            // gives 0 for all three.
            int checkState = ViewDataBinding.safeUnbox(bankInfo != null ? bankInfo.getCheckState() : null);
            if ((dirtyFlags & 0x400000L) != 0L && checkState != 3) {
                checkStateNotThree = 1;
            } else {
                checkStateNotThree = 0;
            }
            if ((0x10000000000L & dirtyFlags) != 0L && checkState == 2) {
                checkStateIsTwo = 1;
            } else {
                checkStateIsTwo = 0;
            }
            if ((dirtyFlags & 0x100L) == 0L || checkState != 1) {
                checkStateIsOne = 0;
            }
        } else {
            checkStateNotThree = 0;
            checkStateIsOne = 0;
            checkStateIsTwo = 0;
        }
        long infoDirty = dirtyFlags & 5L;
        String syscodeText;
        int realnameCheckVisibility;
        int realnameRecheckVisibility;
        String bankNameText;
        String bankTitleText;
        int checkPendingVisibility;
        String phoneText;
        String userNameText;
        if (infoDirty != 0L) {
            // 无银行卡信息时显示空文本
            phoneText = bankInfoIsNull ? "" : mobileNo;
            // Without a record the three check-state flags are forced to 0, which hides
            // btnRealnameCheck, btnRealnameRecheck and mboundView12 whatever was computed above.
            if (hasBankInfo == 0) {
                checkStateIsOne = 0;
            }
            bankNameText = bankInfoIsNull ? "" : bankName;
            if (hasBankInfo == 0) {
                checkStateNotThree = 0;
            }
            userNameText = bankInfoIsNull ? "" : userName;
            syscodeText = bankInfoIsNull ? "" : systemNo;
            bankTitleText = bankInfoIsNull ? "" : bankNm;
            if (hasBankInfo == 0) {
                checkStateIsTwo = 0;
            }
            if (infoDirty != 0L) {
                dirtyFlags |= checkStateIsOne != 0 ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= checkStateNotThree != 0 ? 16L : 8L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= checkStateIsTwo != 0 ? 1048576L : 524288L;
            }
            // Each flag maps straight to VISIBLE or GONE. For example, state 1 shows
            // btnRealnameCheck and also mboundView12, because 1 is not 3.
            realnameCheckVisibility = checkStateIsOne != 0 ? View.VISIBLE : View.GONE;
            realnameRecheckVisibility = checkStateIsTwo != 0 ? View.VISIBLE : View.GONE;
            checkPendingVisibility = checkStateNotThree != 0 ? View.VISIBLE : View.GONE;
        } else {
            phoneText = null;
            userNameText = null;
            bankNameText = null;
            bankTitleText = null;
            syscodeText = null;
            realnameCheckVisibility = 0;
            realnameRecheckVisibility = 0;
            checkPendingVisibility = 0;
        }
        long statusDirty = dirtyFlags & 7L;
        int statusVisibility;
        if (statusDirty != 0L) {
            if (hasBankInfo == 0) {
                statusIsThree = false;
            }
            if (statusDirty != 0L) {
                if (statusIsThree) {
                    dirtyFlags = dirtyFlags | 0x400L | 16777216L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 8388608L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= statusIsThree ? 4096L : 2048L;
            }
            // After a record change, mboundView13 is GONE unless status is "3". When only the flag
            // changed, this value is computed but not applied, because mboundView13 is written
            // only under mask 5.
            if ((dirtyFlags & 5L) != 0L && !statusIsThree) {
                statusVisibility = View.GONE;
            } else {
                statusVisibility = View.VISIBLE;
            }
        } else {
            statusVisibility = 0;
            statusIsThree = false;
        }
        boolean showSetedit;
        // The flag is read again because when only the record changed, the earlier read was
        // skipped and editable is still false. Bit 0x400 means status is "3".
        if ((dirtyFlags & 0x1000400L) != 0L) {
            editable = ViewDataBinding.safeUnbox(stateBankEditable);
            if ((dirtyFlags & 6L) != 0L) {
                if (editable) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                showSetedit = !editable;
            } else {
                showSetedit = false;
            }
        } else {
            showSetedit = false;
        }
        long changeDirty = dirtyFlags & 7L;
        int changeVisibility;
        int seteditVisibility;
        if (changeDirty != 0L) {
            if (!statusIsThree) {
                showSetedit = false;
            }
            // With status "3", exactly one button shows: btnBankinfoChange if editable, otherwise
            // btnBankinfoSetedit. Any other status hides both.
            boolean showChange = statusIsThree && editable;
            if (changeDirty != 0L) {
                dirtyFlags |= showSetedit ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= showChange ? 1073741824L : 536870912L;
            }
            changeVisibility = showChange ? View.VISIBLE : View.GONE;
            seteditVisibility = showSetedit ? View.VISIBLE : View.GONE;
        } else {
            changeVisibility = 0;
            seteditVisibility = 0;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Each write group runs only when its mask matches: 7 for the change buttons, 6 for
            // the flag-driven views and 5 for the record-driven views. A flag-only change
            // therefore leaves the record texts untouched.
            this.btnBankinfoChange.setVisibility(changeVisibility);
            this.btnBankinfoSetedit.setVisibility(seteditVisibility);
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.btnBanklist.setVisibility(banklistVisibility);
            this.btnBanklistv2.setVisibility(banklistVisibility);
            this.etBankName.setEnabled(editable);
            this.etBankNumber.setEnabled(editable);
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.btnBindbank.setVisibility(bindbankVisibility);
            this.btnRealnameCheck.setVisibility(realnameCheckVisibility);
            this.btnRealnameRecheck.setVisibility(realnameRecheckVisibility);
            TextViewBindingAdapter.setText(this.etBankName, bankNameText);
            TextViewBindingAdapter.setText(this.etBanktitle, bankTitleText);
            // etIdcard, etPhone and etUsername accept input only when the record is null. With a
            // record present they show its values but stay disabled.
            this.etIdcard.setEnabled(bankInfoIsNull);
            this.etPhone.setEnabled(bankInfoIsNull);
            TextViewBindingAdapter.setText(this.etPhone, phoneText);
            this.etUsername.setEnabled(bankInfoIsNull);
            TextViewBindingAdapter.setText(this.etUsername, userNameText);
            this.mboundView10.setVisibility(bindbankVisibility);
            this.mboundView11.setVisibility(bindbankVisibility);
            this.mboundView12.setVisibility(checkPendingVisibility);
            this.mboundView13.setVisibility(statusVisibility);
            this.mboundView9.setVisibility(bindbankVisibility);
            TextViewBindingAdapter.setText(this.tvSyscode, syscodeText);
        }
    }
}
