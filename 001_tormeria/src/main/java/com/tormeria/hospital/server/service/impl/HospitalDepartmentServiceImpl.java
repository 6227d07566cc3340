/*
 * Manages each hospital's own departments through MyBatis mappers, with a remote doctor client
 * used to check whether a department is in use and to count its doctors. Statuses are passed to
 * the mappers as comma-separated lists: 1 enabled, 2 disabled, -1 deleted and 8 pending review.
 * Create and update reject a name that already exists in the same hospital within the given
 * statuses, and delete is a soft delete to status -1. checkHospitalDepartment resolves a pending
 * department: it either folds it into an existing department of the same name or promotes it to
 * enabled.
 */
package com.tormeria.hospital.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.doctor.client.DoctorDetailInfoClient;
import com.tormeria.framework.common.PageResult;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;
import com.tormeria.hospital.server.dao.HospitalDepartmentMapper;
import com.tormeria.hospital.server.dao.StandardFirstDepartmentMapper;
import com.tormeria.hospital.server.dao.StandardSecondDepartmentMapper;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalDepartmentService;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName HospitalDepartmentServiceImpl
 * @Description 医院科室信息实现类
 */
@Service
public class HospitalDepartmentServiceImpl implements HospitalDepartmentService {
    private static final Logger log = LoggerFactory.getLogger(HospitalDepartmentServiceImpl.class);

    @Autowired
    private HospitalDepartmentMapper hospitalDepartmentMapper;

    @Autowired
    private StandardFirstDepartmentMapper standardFirstDepartmentMapper;

    @Autowired
    private StandardSecondDepartmentMapper standardSecondDepartmentMapper;

    /**
     * Remote doctor service, used by the disable check in updateHospitalDepartment and by the
     * doctor counts in getHospitalDepartmentPage.
     */
    @Autowired
    private DoctorDetailInfoClient doctorDetailInfoClient;

    @Override
    public int saveHospitalDepartment(HospitalDepartmentEntity hospitalDepartment) {
        // Only enabled and disabled rows count as duplicates, so a deleted or pending department
        // with the same name does not block the insert.
        String status = "1,2";
        HospitalDepartmentEntity department = hospitalDepartmentMapper.getDepartmentByName(hospitalDepartment.getName(),
                hospitalDepartment.getHospitalId(),status);
        if(department!=null){
            // The EXISTS code comes back through the same int as a generated id, so callers must
            // tell the two apart.
            return ServiceCodeEnum.EXISTS.getValue();
        }
        // The check at 61 depends on insertSelective writing the generated key back into the
        // entity; if no key comes back, 0 is returned.
        hospitalDepartmentMapper.insertSelective(hospitalDepartment);
        if(hospitalDepartment.getId()==null){
            return 0;
        }
        // The Long key is narrowed with intValue, so a key above the int range would wrap.
        return hospitalDepartment.getId().intValue();
    }

    @Override
    public HospitalDepartmentEntity getHospitalDepartment(Long id) {
        return hospitalDepartmentMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateHospitalDepartment(HospitalDepartmentEntity hospitalDepartment) {
        // Unlike save, pending rows (8) also count here, both for standard-name conflicts and for
        // duplicates.
        String status = "1,2,8";
        //验证是否被引用
        if(hospitalDepartment.getStatus() == 2){
            // Setting status 2 (disable) is refused while the doctor service lists any doctor for
            // this hospital and department; getStatus() is unboxed, so a null status throws here.
            ResultInfo resultInfo = doctorDetailInfoClient.selectDoctorByHosAndDept(hospitalDepartment.getHospitalId(),hospitalDepartment.getId());
            // The result is cast to ArrayList, so any other result type, or a null result, throws
            // instead of returning a code.
            ArrayList list = (ArrayList) resultInfo.getResult();
            if(list.size()>0){
                return ServiceCodeEnum.IS_USING.getValue();
            }
        }
         // A name that matches a standard first-level department returns CONFLICT, and this check
         // runs before the same-hospital duplicate check.
         StandardFirstDepartmentEntity firstDepartment = standardFirstDepartmentMapper.getDepartmentByName(hospitalDepartment.getName(),status);
        if(firstDepartment != null){
            return ServiceCodeEnum.CONFLICT.getValue();
        }
        HospitalDepartmentEntity department = hospitalDepartmentMapper.getDepartmentByName(hospitalDepartment.getName(),
                hospitalDepartment.getHospitalId(),status);
        // A match on the department's own id is allowed, so saving a department under its current
        // name succeeds. longValue() compares the values rather than the Long objects.
        if(department!=null && department.getId().longValue() != hospitalDepartment.getId().longValue()){
            return ServiceCodeEnum.EXISTS.getValue();
        }
        // Returns the affected row count; only fields that are set on the entity are written.
        return hospitalDepartmentMapper.updateByPrimaryKeySelective(hospitalDepartment);
    }

    @Override
    public int deleteHospitalDepartment(Long id) {
        //验证是否引用
        HospitalDepartmentEntity hospitalDepartment = hospitalDepartmentMapper.selectByPrimaryKey(id);
        // Enabled departments are refused. Any other status goes on to the soft delete, and an
        // unknown id makes selectByPrimaryKey return null, which throws here.
        if(hospitalDepartment.getStatus() == 1){
            return ServiceCodeEnum.IS_USING.getValue();
        }
        hospitalDepartment.setId(id);
        // The row is kept with status -1, which no status list in this class includes, so it drops
        // out of every later lookup here.
        hospitalDepartment.setStatus(-1);
        return hospitalDepartmentMapper.updateByPrimaryKeySelective(hospitalDepartment);
    }

    @Override
    public List<StandardFirstDepartmentVo> getHospitalDepartmentList(Long hospitalId) {
        String state = "1";
        return hospitalDepartmentMapper.getHospitalDepartmentList(hospitalId,state);
    }

    @Override
    public int updateHospitalDepartmentStatus(Long id,Integer type) {
        HospitalDepartmentEntity hospitalDepartment = new HospitalDepartmentEntity();
        hospitalDepartment.setId(id);
        // Only type 1 or 2 sets a status; any other type sends the update with no status set.
        if(type == 1){
            hospitalDepartment.setStatus(1);
        }
        if(type == 2){
            hospitalDepartment.setStatus(2);
        }
        return hospitalDepartmentMapper.updateByPrimaryKeySelective(hospitalDepartment);
    }

    @Override
    public PageResult getHospitalDepartmentPage(SearchParamVo searchParam, int pageNum, int pageSize) {
        /**
         * 状态说明 1:启用 2:禁用 -1:删除 8:待审核
         */
        PageHelper.startPage(pageNum,pageSize);
        // Replaces any status the caller supplied. PageHelper.startPage binds to the next mapper
        // query on this thread, so no other query may run between it and the call at 133.
        searchParam.setStatus("1,2");
        Page<HospitalDepartmentVo> page = hospitalDepartmentMapper.getHospitalDepartmentPage(searchParam);
        //查询对应科室的医生数量
        try {
            // The counts come keyed by the department id as a string, each holding a "doctor_num"
            // entry; for example, id 15 is looked up under "15".
            ResultInfo<Map<String,Map<String,Object>>> resultInfo = doctorDetailInfoClient.selectDeptNumByHos(searchParam.getHospitalId());
            Map<String,Map<String,Object>> map = resultInfo.getResult();
            // Logs the whole count map at error level on every page request.
            log.error(JSON.toJSONString(map));
                for (HospitalDepartmentVo hospitalDepartment : page.getResult()) {
                Map<String,Object> numMap = map.get(String.valueOf(hospitalDepartment.getId()));
                if(numMap != null){
                    Integer doctorNum = (Integer)numMap.get("doctor_num");
                    hospitalDepartment.setDoctorNum(doctorNum);
                }else{
                    // Departments with no entry in the count map get 0 doctors rather than null.
                    hospitalDepartment.setDoctorNum(0);
                }
            }

        }catch (Exception e){
            // Any failure is caught, such as a client error or a null map, and the page is still
            // returned; departments not reached before the failure keep doctorNum unset.
            e.printStackTrace();
            log.error("====科室医生数量查询失败=====");
        }
        return new PageResult(page.getResult(), page.getTotal());
    }

    @Override
    public Map<Long,HospitalDepartmentVo> getHospitalDepartmentMap(Long hospitalId) {
        // Includes pending departments (8) as well as enabled ones, unlike
        // getHospitalDepartmentList.
        String state = "1,8";
        return hospitalDepartmentMapper.getHospitalDepartmentMap(hospitalId,state);
    }

    @Override
    public Map<Long, HospitalDepartmentVo> getDepartmentMap(List<Long> departmentIds) {
        // No status filter is applied, so deleted and pending departments are returned too.
        return hospitalDepartmentMapper.getDepartmentMapByList(departmentIds);
    }

    @Override
    public List<HospitalDepartmentEntity> getAppHospitalDepartmentList(Long hospitalId) {
        String state = "1";
        return hospitalDepartmentMapper.getAppHospitalDepartmentList(hospitalId,state);
    }

    @Override
    public List<StandardFirstDepartmentVo> getHospitalDepartmentAll(Long hospitalId, Long doctorId) {
        String state = "1,8";
        return hospitalDepartmentMapper.getHospitalDepartmentAll(hospitalId,doctorId,state);
    }

    @Override
    public HospitalDepartmentVo checkHospitalDepartment(Long id, Long stdSecondDepId) {
        // An unknown id returns null here, and the next line then throws.
        HospitalDepartmentEntity hospitalDepartment = hospitalDepartmentMapper.selectByPrimaryKey(id);
        // Looks for an established (enabled or disabled) department in the same hospital with the
        // pending department's name.
        HospitalDepartmentEntity department = hospitalDepartmentMapper.getDepartmentByName(hospitalDepartment.getName(),
                hospitalDepartment.getHospitalId(),"1,2");
        HospitalDepartmentVo hospitalDepartmentVo = new HospitalDepartmentVo();
        if(department!=null){
            //如果存在先删除
            int delete = hospitalDepartmentMapper.deleteByCreator(hospitalDepartment.getCreator(),8);
            // deleteByCreator is given the pending department's creator and status 8; if it
            // removes no rows, the method logs and returns null.
            if(delete == 0){
                log.error("=====待审核科室已经存在流程,删除过程失败=====");
                return null;
            }
            //获取科室名称
            BeanUtils.copyProperties(department,hospitalDepartmentVo);
            // The returned vo describes the existing department, named by its standard
            // second-level department; a missing standard department throws on the next line.
            StandardSecondDepartmentEntity standardSecondDepartment = standardSecondDepartmentMapper.selectByPrimaryKey(department.getStdSecondDepId());
            hospitalDepartmentVo.setStandardSecondDepName(standardSecondDepartment.getName());
            return hospitalDepartmentVo;
        }
        //不存在修改当前科室
        Long creator = hospitalDepartment.getCreator();
        // No match, so the pending row itself is promoted: it is enabled, given stdSecondDepId,
        // and its creator is reset to 0. The creator is read first because this step overwrites
        // it.
        hospitalDepartment.setStatus(1);
        hospitalDepartment.setStdSecondDepId(stdSecondDepId);
        hospitalDepartment.setCreator(0L);
        int update = hospitalDepartmentMapper.updateByPrimaryKeySelective(hospitalDepartment);
        if(update == 0){
            log.error("=====待审核科室不存在流程,修改待审核科室状态失败=====");
            return null;
        }
        //删除其他审核流程
        int delete = hospitalDepartmentMapper.deleteByCreator(creator,8);
        // If no other pending rows are removed, this is only logged; the promoted department is
        // still returned.
        if(delete == 0){
            log.error("=====待审核科室不存在流程,删除当前医生创建其他待审核科室失败=====");
        }
        //获取科室名称
        BeanUtils.copyProperties(hospitalDepartment,hospitalDepartmentVo);
        // The name comes from the stdSecondDepId argument, the id just written to the row.
        StandardSecondDepartmentEntity standardSecondDepartment = standardSecondDepartmentMapper.selectByPrimaryKey(stdSecondDepId);
        hospitalDepartmentVo.setStandardSecondDepName(standardSecondDepartment.getName());

        return hospitalDepartmentVo;
    }

    @Override
    public HospitalDepartmentVo getHospitalDepartmentDetail(Long id) {
        // Only an enabled department (status 1) is returned.
        return hospitalDepartmentMapper.getHospitalDepartmentDetail(id,1);
    }

    @Override
    public HospitalDepartmentEntity getHospitalDepartmentByName(HospitalDepartmentEntity hospitalDepartmentEntity) {
        // Find-or-create: the probe is forced to status 1, and if nothing matches, the same entity
        // is inserted, so the new row is enabled. If the insert affects 0 rows, null is returned.
        hospitalDepartmentEntity.setStatus(1);
        HospitalDepartmentEntity hospitalDepartment = hospitalDepartmentMapper.getHospitalDepartmentByName(hospitalDepartmentEntity);
        if(hospitalDepartment == null){
            int i = hospitalDepartmentMapper.insertSelective(hospitalDepartmentEntity);
            if(i!=0){
                return hospitalDepartmentEntity;
            }
        }
        return hospitalDepartment;
    }
}
